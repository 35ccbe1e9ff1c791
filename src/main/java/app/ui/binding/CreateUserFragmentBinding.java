/*
 * Binds a sign-up form under a FrameLayout root. The form has back and submit buttons, a custom
 * background view, an inner ConstraintLayout, a progress bar, four edit texts each paired with a
 * TextInputLayout, a label and an included header. inflate builds the view tree and funnels into
 * bind. bind checks fifteen ids one after another and wraps the header with HeaderBinding.bind
 * before calling the constructor. The holder only stores references; reading input, showing
 * progress and validating fields do not happen here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ColoredImageBackgroundView;

public final class CreateUserFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnCreateUser;

  @NonNull
  public final ColoredImageBackgroundView cibvBackground;

  /**
   * A ConstraintLayout found by id below the root, separate from the FrameLayout root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar pbLoginProgress;

  /**
   * Each tie field is the editable text and each til field its surrounding layout. They are bound
   * as separate references, so typed text and the layout's own state, such as error text, go
   * through different fields.
   */
  @NonNull
  public final TextInputEditText tieUserConfirmPassword;

  @NonNull
  public final TextInputEditText tieUserEmail;

  @NonNull
  public final TextInputEditText tieUserName;

  @NonNull
  public final TextInputEditText tieUserPassword;

  @NonNull
  public final TextInputLayout tilUserConfirmPassword;

  @NonNull
  public final TextInputLayout tilUserEmail;

  @NonNull
  public final TextInputLayout tilUserName;

  @NonNull
  public final TextInputLayout tilUserPassword;

  @NonNull
  public final TextView tvLoginLabel;

  /**
   * Stores the HeaderBinding built from the include, so the header's children are reached through
   * it.
   */
  @NonNull
  public final HeaderBinding vWoopHeader;

  /**
   * Takes the sixteen references in field order. A direct call skips every lookup, so nothing
   * checks these arguments for null.
   */
  public CreateUserFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnCreateUser,
      @NonNull ColoredImageBackgroundView cibvBackground,
      @NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar pbLoginProgress,
      @NonNull TextInputEditText tieUserConfirmPassword,
      @NonNull TextInputEditText tieUserEmail, @NonNull TextInputEditText tieUserName,
      @NonNull TextInputEditText tieUserPassword,
      @NonNull TextInputLayout tilUserConfirmPassword,
      @NonNull TextInputLayout tilUserEmail, @NonNull TextInputLayout tilUserName,
      @NonNull TextInputLayout tilUserPassword, @NonNull TextView tvLoginLabel,
      @NonNull HeaderBinding vWoopHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreateUser = btnCreateUser;
    this.cibvBackground = cibvBackground;
    this.constraintLayout = constraintLayout;
    this.pbLoginProgress = pbLoginProgress;
    this.tieUserConfirmPassword = tieUserConfirmPassword;
    this.tieUserEmail = tieUserEmail;
    this.tieUserName = tieUserName;
    this.tieUserPassword = tieUserPassword;
    this.tilUserConfirmPassword = tilUserConfirmPassword;
    this.tilUserEmail = tilUserEmail;
    this.tilUserName = tilUserName;
    this.tilUserPassword = tilUserPassword;
    this.tvLoginLabel = tvLoginLabel;
    this.vWoopHeader = vWoopHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the layout gets matching layout params, and always inflates with
    // attach false so root is the fragment layout itself. addView below attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws with the view already added to
    // parent.
    return bind(root);
  }

  /**
   * The fifteen lookups run in field order and the first absent id is reported. For example, with
   * both tieUserEmail and tvLoginLabel absent, the message names tieUserEmail and tvLoginLabel is
   * never searched.
   */
  @NonNull
  public static CreateUserFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCreateUser;
      MaterialButton btnCreateUser = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateUser == null) {
        break missingId;
      }

      id = R.id.cibvBackground;
      // If this id exists but holds a view of another class, the typed assignment throws
      // ClassCastException rather than the missing-view exception.
      ColoredImageBackgroundView cibvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cibvBackground == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.pbLoginProgress;
      ProgressBar pbLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbLoginProgress == null) {
        break missingId;
      }

      id = R.id.tieUserConfirmPassword;
      TextInputEditText tieUserConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tieUserConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tieUserEmail;
      TextInputEditText tieUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tieUserEmail == null) {
        break missingId;
      }

      id = R.id.tieUserName;
      TextInputEditText tieUserName = ViewBindings.findChildViewById(rootView, id);
      if (tieUserName == null) {
        break missingId;
      }

      id = R.id.tieUserPassword;
      TextInputEditText tieUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (tieUserPassword == null) {
        break missingId;
      }

      id = R.id.tilUserConfirmPassword;
      TextInputLayout tilUserConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilUserConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilUserEmail;
      TextInputLayout tilUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilUserEmail == null) {
        break missingId;
      }

      id = R.id.tilUserName;
      TextInputLayout tilUserName = ViewBindings.findChildViewById(rootView, id);
      if (tilUserName == null) {
        break missingId;
      }

      id = R.id.tilUserPassword;
      TextInputLayout tilUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilUserPassword == null) {
        break missingId;
      }

      id = R.id.tvLoginLabel;
      TextView tvLoginLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLabel == null) {
        break missingId;
      }

      id = R.id.vWoopHeader;
      View vWoopHeader = ViewBindings.findChildViewById(rootView, id);
      if (vWoopHeader == null) {
        break missingId;
      }
      // The header is bound last, so errors from inside HeaderBinding.bind appear only after
      // every other view was found.
      HeaderBinding binding_vWoopHeader = HeaderBinding.bind(vWoopHeader);

      // The FrameLayout cast is the last check. A root of another type fails here only after all
      // fifteen children and the header bind succeeded.
      return new CreateUserFragmentBinding((FrameLayout) rootView, btnBack, btnCreateUser,
          cibvBackground, constraintLayout, pbLoginProgress, tieUserConfirmPassword,
          tieUserEmail, tieUserName, tieUserPassword, tilUserConfirmPassword, tilUserEmail,
          tilUserName, tilUserPassword, tvLoginLabel, binding_vWoopHeader);
    }
    // getResourceName gives the full package:type/entry form, so the message carries that whole
    // name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
