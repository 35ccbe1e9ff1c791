/*
 * Binds a screen with a MainCircleButton, an included task-set editor and a toolbar under a
 * CoordinatorLayout root. bind walks the three ids in that order and wraps the include with
 * TasksetEditBinding.bind as soon as it is found. It then passes everything to the constructor.
 * There is no inflate method, so the caller must inflate the layout first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.MainCircleButton;

public final class CreateTaskSetFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MainCircleButton btnAddTasks;

  /**
   * Holds the include's own binding, so its inner views are reached through this object rather
   * than through a raw View.
   */
  @NonNull
  public final TasksetEditBinding ilCreateTaskSet;

  @NonNull
  public final MaterialToolbar mtToolbar;

  public CreateTaskSetFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MainCircleButton btnAddTasks, @NonNull TasksetEditBinding ilCreateTaskSet,
      @NonNull MaterialToolbar mtToolbar) {
    this.rootView = rootView;
    this.btnAddTasks = btnAddTasks;
    this.ilCreateTaskSet = ilCreateTaskSet;
    this.mtToolbar = mtToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateTaskSetFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnAddTasks;
      MainCircleButton btnAddTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTasks == null) {
        break missingId;
      }

      id = R.id.ilCreateTaskSet;
      View ilCreateTaskSet = ViewBindings.findChildViewById(rootView, id);
      if (ilCreateTaskSet == null) {
        break missingId;
      }
      // Runs before the toolbar is checked. An exception from this call leaves bind immediately
      // and is not turned into the missing-view message.
      TasksetEditBinding binding_ilCreateTaskSet = TasksetEditBinding.bind(ilCreateTaskSet);

      id = R.id.mtToolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      return new CreateTaskSetFragmentBinding((CoordinatorLayout) rootView, btnAddTasks,
          binding_ilCreateTaskSet, mtToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
