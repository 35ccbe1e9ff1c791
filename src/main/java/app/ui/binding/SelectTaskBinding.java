/*
 * Gives typed access to the views of the fragment_select_task layout, whose root is a LinearLayout
 * holding a RecyclerView and three text views. inflate builds the tree unattached, optionally adds
 * it to a parent, and hands the root to bind, which checks each child in field order and throws on
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

public final class SelectTaskBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout and CoordinatorLayout roots of the other
   * bindings here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAllTasks;

  @NonNull
  public final TextView tvSelectTaskLabel;

  @NonNull
  public final TextView tvTasksCountLabel;

  @NonNull
  public final TextView tvTasksetTitle;

  public SelectTaskBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvAllTasks,
      @NonNull TextView tvSelectTaskLabel, @NonNull TextView tvTasksCountLabel,
      @NonNull TextView tvTasksetTitle) {
    this.rootView = rootView;
    this.rvAllTasks = rvAllTasks;
    this.tvSelectTaskLabel = tvSelectTaskLabel;
    this.tvTasksCountLabel = tvTasksCountLabel;
    this.tvTasksetTitle = tvTasksetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_task, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTaskBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.rvAllTasks;
      RecyclerView rvAllTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvAllTasks == null) {
        break missingId;
      }

      id = R.id.tvSelectTaskLabel;
      TextView tvSelectTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTaskLabel == null) {
        break missingId;
      }

      id = R.id.tvTasksCountLabel;
      TextView tvTasksCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksCountLabel == null) {
        break missingId;
      }

      id = R.id.tvTasksetTitle;
      TextView tvTasksetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksetTitle == null) {
        break missingId;
      }

      // Example: if the layout's root were a ConstraintLayout, all four lookups would still pass
      // and this cast would throw a ClassCastException.
      return new SelectTaskBinding((LinearLayout) rootView, rvAllTasks, tvSelectTaskLabel,
          tvTasksCountLabel, tvTasksetTitle);
    }
    // Only one id is ever reported, even when several children are missing, because the block is
    // left at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
