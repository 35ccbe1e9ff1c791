/*
 * Inflates the treasure-feedback dialog and binds six children, from a MainCircleButton used to
 * continue to a plain View kept as a margin holder. Both inflate overloads end in bind, which
 * walks the ids in a fixed order, casts the root to ConstraintLayout only when every child is
 * found, and otherwise throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.MainCircleButton;

public final class TreasureFeedbackDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MainCircleButton continueButton;

  @NonNull
  public final ImageView feedbackImage;

  /**
   * Found by R.id.sTextAreaMargin, an id name the hunt-stopped dialog also uses; each bind
   * searches only beneath its own root, so the two layouts do not clash.
   */
  @NonNull
  public final Space textMargin;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final TextView feedbackText;

  /**
   * Typed as plain View, so whatever view class carries vMarginHolder is accepted without a cast.
   */
  @NonNull
  public final View marginHolder;

  public TreasureFeedbackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainCircleButton continueButton, @NonNull ImageView feedbackImage,
      @NonNull Space textMargin, @NonNull TextView feedbackTitle, @NonNull TextView feedbackText,
      @NonNull View marginHolder) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.feedbackImage = feedbackImage;
    this.textMargin = textMargin;
    this.feedbackTitle = feedbackTitle;
    this.feedbackText = feedbackText;
    this.marginHolder = marginHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreasureFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreasureFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation returns the dialog root to bind; attachToParent true then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_treasure_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreasureFeedbackDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: a layout missing tvTaskFeedback passes the first four lookups, breaks with id =
    // R.id.tvTaskFeedback, and the message names that id even though the field is called
    // feedbackText.
    missingId: {
      id = R.id.btnContinue;
      MainCircleButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ivFeedbackImage;
      ImageView feedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImage == null) {
        break missingId;
      }

      id = R.id.sTextAreaMargin;
      Space textMargin = ViewBindings.findChildViewById(rootView, id);
      if (textMargin == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTitle;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskFeedback;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      // Checked last, so a missing vMarginHolder is reported only when the five earlier children
      // are all present.
      id = R.id.vMarginHolder;
      View marginHolder = ViewBindings.findChildViewById(rootView, id);
      if (marginHolder == null) {
        break missingId;
      }

      return new TreasureFeedbackDialogBinding((ConstraintLayout) rootView, continueButton,
          feedbackImage, textMargin, feedbackTitle, feedbackText, marginHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
