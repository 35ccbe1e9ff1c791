/*
 * Gives typed access to the views of the fragment_activate_account layout. inflate builds the view
 * tree without attaching it during inflation, optionally adds it to a parent, and hands the root
 * to bind. bind looks up each required child by id, wraps the included header in a HeaderBinding,
 * and builds the object only when everything was found. Every field is final and set once in the
 * constructor, so an instance always points at the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ColoredImageBackgroundView;

public final class ActivateAccountBinding implements ViewBinding {
  /**
   * The layout's outermost view and the value getRoot returns; bind casts whatever root it
   * receives to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSendConfirmation;

  @NonNull
  public final ColoredImageBackgroundView cibvBackground;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvActivateDescription;

  @NonNull
  public final TextView tvActivateLabel;

  /**
   * This holds a binding for an included layout, not a plain View. Its own child views are checked
   * inside HeaderBinding.bind.
   */
  @NonNull
  public final HeaderBinding vWoopHeader;

  public ActivateAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnSendConfirmation,
      @NonNull ColoredImageBackgroundView cibvBackground,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView tvActivateDescription,
      @NonNull TextView tvActivateLabel, @NonNull HeaderBinding vWoopHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSendConfirmation = btnSendConfirmation;
    this.cibvBackground = cibvBackground;
    this.constraintLayout = constraintLayout;
    this.tvActivateDescription = tvActivateDescription;
    this.tvActivateLabel = tvActivateLabel;
    this.vWoopHeader = vWoopHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a given parent only supplies layout parameters; inflating with true
    // would return the parent instead of the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_activate_account, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivateAccountBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id always holds the id most recently looked up, so after any break the code below this block
    // reports the view that was not found.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSendConfirmation;
      MaterialButton btnSendConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (btnSendConfirmation == null) {
        break missingId;
      }

      id = R.id.cibvBackground;
      ColoredImageBackgroundView cibvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cibvBackground == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.tvActivateDescription;
      TextView tvActivateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateDescription == null) {
        break missingId;
      }

      id = R.id.tvActivateLabel;
      TextView tvActivateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateLabel == null) {
        break missingId;
      }

      id = R.id.vWoopHeader;
      View vWoopHeader = ViewBindings.findChildViewById(rootView, id);
      if (vWoopHeader == null) {
        break missingId;
      }
      HeaderBinding binding_vWoopHeader = HeaderBinding.bind(vWoopHeader);

      return new ActivateAccountBinding((ConstraintLayout) rootView, btnBack, btnSendConfirmation,
          cibvBackground, constraintLayout, tvActivateDescription, tvActivateLabel,
          binding_vWoopHeader);
    }
    // Example: with tvActivateLabel absent, id is R.id.tvActivateLabel, getResourceName gives a
    // string of the form package:id/tvActivateLabel, and that string ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
