/*
 * Wraps a small view with a background image and a size label under a ConstraintLayout root.
 * Callers either inflate view_cluster_icon through one of the inflate overloads or pass an
 * existing root to bind. Both paths end in bind, which finds the two children and builds the
 * holder.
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

public final class ClusterIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView clusterSize;

  public ClusterIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull TextView clusterSize) {
    this.rootView = rootView;
    this.background = background;
    this.clusterSize = clusterSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ClusterIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClusterIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root, which bind needs.
    // Attachment is done by hand below, and asking for it with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_cluster_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClusterIconBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Field names differ from the ids, so a failure names ivBackground or tvClusterSize, not
      // background or clusterSize.
      id = R.id.ivBackground;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tvClusterSize;
      TextView clusterSize = ViewBindings.findChildViewById(rootView, id);
      if (clusterSize == null) {
        break missingId;
      }

      return new ClusterIconBinding((ConstraintLayout) rootView, background, clusterSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
