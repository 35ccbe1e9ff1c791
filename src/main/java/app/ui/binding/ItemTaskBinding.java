/*
 * Gives typed access to the views of the item_task layout: a ConstraintLayout root holding a plain
 * dragTarget view, an image and two text views. inflate creates the tree and passes its root to
 * bind, which checks each required child before building the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type may carry the dragTarget id; this class only stores it.
   */
  @NonNull
  public final View dragTarget;

  @NonNull
  public final ImageView ivTaskImage;

  @NonNull
  public final TextView tvTaskIdLabel;

  @NonNull
  public final TextView tvTasksQuestion;

  public ItemTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View dragTarget,
      @NonNull ImageView ivTaskImage, @NonNull TextView tvTaskIdLabel,
      @NonNull TextView tvTasksQuestion) {
    this.rootView = rootView;
    this.dragTarget = dragTarget;
    this.ivTaskImage = ivTaskImage;
    this.tvTaskIdLabel = tvTaskIdLabel;
    this.tvTasksQuestion = tvTasksQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Called with a parent and attachToParent false, the root gets layout parameters from that
   * parent but is not added to it; the caller stays responsible for adding it.
   */
  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the item's own root even when it was just added to parent, since the inflater
    // was told not to attach.
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.dragTarget;
      View dragTarget = ViewBindings.findChildViewById(rootView, id);
      if (dragTarget == null) {
        break missingId;
      }

      id = R.id.ivTaskImage;
      ImageView ivTaskImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskImage == null) {
        break missingId;
      }

      id = R.id.tvTaskIdLabel;
      TextView tvTaskIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskIdLabel == null) {
        break missingId;
      }

      id = R.id.tvTasksQuestion;
      TextView tvTasksQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksQuestion == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type passes the four lookups and
      // then throws a ClassCastException here.
      return new ItemTaskBinding((ConstraintLayout) rootView, dragTarget, ivTaskImage, tvTaskIdLabel,
          tvTasksQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
