/*
 * Inflates the reset-password screen and gathers nine child views plus a nested HeaderBinding for
 * the included header. bind looks the children up in a fixed order, leaving the header for last,
 * and hands that view to HeaderBinding.bind, so one call yields both bindings. A missing child
 * ends the lookups and throws naming its id; the root and the header view must both be
 * ConstraintLayouts for the casts to pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final ColoredImageBackgroundView backgroundView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView guestSubtitle;

  @NonNull
  public final TextView loginLabel;

  /**
   * Built from the vWoopHeader view, so header.getRoot() is that same view and its logo and title
   * are reached through this field.
   */
  @NonNull
  public final HeaderBinding header;

  public ResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull MaterialButton resetButton, @NonNull ColoredImageBackgroundView backgroundView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar loginProgress,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull TextView guestSubtitle, @NonNull TextView loginLabel,
      @NonNull HeaderBinding header) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.resetButton = resetButton;
    this.backgroundView = backgroundView;
    this.contentLayout = contentLayout;
    this.loginProgress = loginProgress;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.guestSubtitle = guestSubtitle;
    this.loginLabel = loginLabel;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the screen root rather than parent;
    // attachToParent only decides whether that root is then added, and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ten lookups run in the order below; a layout lacking both btnReset and tvLoginLabel reports
    // btnReset, because the break happens at the first null.
    missingId: {
      id = R.id.btnBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnReset;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.cibvBackground;
      ColoredImageBackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The lookup searches below the root, so this finds an inner ConstraintLayout, distinct from
      // rootView though both share that type.
      id = R.id.constraintLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pbLoginProgress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      // tieUserEmail and tilUserEmail are looked up independently, and both must exist for binding
      // to succeed.
      id = R.id.tieUserEmail;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.tilUserEmail;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.tvGuestUserSubtitle;
      TextView guestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (guestSubtitle == null) {
        break missingId;
      }

      id = R.id.tvLoginLabel;
      TextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      // Fetched as a plain View; its typed children are resolved next by HeaderBinding, which
      // casts it to ConstraintLayout.
      id = R.id.vWoopHeader;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // If the header lacks its own children, HeaderBinding throws and names that child's id, not
      // vWoopHeader's.
      HeaderBinding header = HeaderBinding.bind(headerView);

      return new ResetPasswordBinding((ConstraintLayout) rootView, backButton, resetButton,
          backgroundView, contentLayout, loginProgress, emailInput, emailLayout, guestSubtitle,
          loginLabel, header);
    }
    // Reached only through a break; an exception from HeaderBinding.bind propagates unchanged and
    // skips this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
