/*
 * Gives typed access to the views of the fragment_start_login layout: three MaterialButtons, a
 * ColoredImageBackgroundView and an included header wrapped in a HeaderBinding, all under a
 * ConstraintLayout root. inflate builds the tree without attaching it during inflation and passes
 * the root to bind. bind fills the fields only after every lookup succeeds and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ColoredImageBackgroundView;

public final class StartLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCreateUser;

  @NonNull
  public final MaterialButton btnLoginGuest;

  @NonNull
  public final MaterialButton btnLoginUser;

  @NonNull
  public final ColoredImageBackgroundView cibvBackground;

  /**
   * Named after its id, R.id.include; it holds the nested HeaderBinding, not the included view.
   */
  @NonNull
  public final HeaderBinding include;

  /**
   * All three buttons are MaterialButton, so mixing up their order compiles without complaint;
   * callers must follow field order.
   */
  public StartLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCreateUser, @NonNull MaterialButton btnLoginGuest,
      @NonNull MaterialButton btnLoginUser,
      @NonNull ColoredImageBackgroundView cibvBackground, @NonNull HeaderBinding include) {
    this.rootView = rootView;
    this.btnCreateUser = btnCreateUser;
    this.btnLoginGuest = btnLoginGuest;
    this.btnLoginUser = btnLoginUser;
    this.cibvBackground = cibvBackground;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; it is added by hand
    // below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_start_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnCreateUser;
      // A view under this id that is not a MaterialButton fails right here with a
      // ClassCastException, not with the missing-view message.
      MaterialButton btnCreateUser = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateUser == null) {
        break missingId;
      }

      id = R.id.btnLoginGuest;
      MaterialButton btnLoginGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGuest == null) {
        break missingId;
      }

      id = R.id.btnLoginUser;
      MaterialButton btnLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginUser == null) {
        break missingId;
      }

      id = R.id.cibvBackground;
      ColoredImageBackgroundView cibvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cibvBackground == null) {
        break missingId;
      }

      // Checked last. A missing child inside the included header is reported by
      // HeaderBinding.bind, only after the three buttons and the background were found.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      HeaderBinding binding_include = HeaderBinding.bind(include);

      // The ConstraintLayout cast runs after the nested HeaderBinding was built, so a wrong root
      // type is reported only once all children are present.
      return new StartLoginBinding((ConstraintLayout) rootView, btnCreateUser, btnLoginGuest,
          btnLoginUser, cibvBackground, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
