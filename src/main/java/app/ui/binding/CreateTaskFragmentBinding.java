/*
 * Binds a screen whose CoordinatorLayout root holds a toolbar and an included task-editor layout.
 * Only bind is offered, and it takes a root inflated elsewhere. It resolves the include first and
 * wraps it with TaskEditorBinding.bind, then finds the toolbar. The holder exposes the nested
 * binding rather than the raw included view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nodes.woopapp.R;

public final class CreateTaskFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TaskEditorBinding ilCreateTask;

  @NonNull
  public final MaterialToolbar mtToolbar;

  public CreateTaskFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TaskEditorBinding ilCreateTask, @NonNull MaterialToolbar mtToolbar) {
    this.rootView = rootView;
    this.ilCreateTask = ilCreateTask;
    this.mtToolbar = mtToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateTaskFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ilCreateTask;
      View ilCreateTask = ViewBindings.findChildViewById(rootView, id);
      if (ilCreateTask == null) {
        break missingId;
      }
      // Anything TaskEditorBinding.bind throws leaves this method at once and bypasses the
      // missingId path. Because this runs before the toolbar lookup, it can hide a missing
      // toolbar.
      TaskEditorBinding binding_ilCreateTask = TaskEditorBinding.bind(ilCreateTask);

      id = R.id.mtToolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      return new CreateTaskFragmentBinding((CoordinatorLayout) rootView, binding_ilCreateTask,
          mtToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
