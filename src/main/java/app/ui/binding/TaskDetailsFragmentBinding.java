/*
 * Binds a details screen whose CoordinatorLayout root contains a toolbar and an included details
 * layout. inflate creates fragment_task_details and calls bind. bind finds the include, converts
 * it with TaskDetailsBinding.bind, then finds the toolbar and builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nodes.woopapp.R;

public final class TaskDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Nested binding of the include, so its inner views come through TaskDetailsBinding, not through
   * this class.
   */
  @NonNull
  public final TaskDetailsBinding ilTaskDetails;

  @NonNull
  public final MaterialToolbar mtToolbar;

  public TaskDetailsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TaskDetailsBinding ilTaskDetails, @NonNull MaterialToolbar mtToolbar) {
    this.rootView = rootView;
    this.ilTaskDetails = ilTaskDetails;
    this.mtToolbar = mtToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_details, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a lookup failure below still leaves the view added to
      // parent. A null parent with attach true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDetailsFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ilTaskDetails;
      View ilTaskDetails = ViewBindings.findChildViewById(rootView, id);
      if (ilTaskDetails == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates directly and bypasses the missing-id
      // message. It also occurs before the toolbar is checked, so it can hide a missing toolbar.
      TaskDetailsBinding binding_ilTaskDetails = TaskDetailsBinding.bind(ilTaskDetails);

      id = R.id.mtToolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      return new TaskDetailsFragmentBinding((CoordinatorLayout) rootView, binding_ilTaskDetails,
          mtToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
