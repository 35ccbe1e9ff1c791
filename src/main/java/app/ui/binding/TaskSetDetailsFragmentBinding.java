/*
 * Binds a task-set details screen: a MainCircleButton, an included details layout and a toolbar
 * inside a CoordinatorLayout root. bind looks them up in that order, wraps the include with
 * TaskSetDetailsBinding.bind and builds the holder. There is no inflate method here, so the root
 * always comes from the caller.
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

public final class TaskSetDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MainCircleButton btnAddToHunt;

  /**
   * Holds the include's binding, so the include's children are reached through it rather than
   * through a raw View.
   */
  @NonNull
  public final TaskSetDetailsBinding ilTaskSetDetails;

  @NonNull
  public final MaterialToolbar mtToolbar;

  public TaskSetDetailsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MainCircleButton btnAddToHunt, @NonNull TaskSetDetailsBinding ilTaskSetDetails,
      @NonNull MaterialToolbar mtToolbar) {
    this.rootView = rootView;
    this.btnAddToHunt = btnAddToHunt;
    this.ilTaskSetDetails = ilTaskSetDetails;
    this.mtToolbar = mtToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskSetDetailsFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnAddToHunt;
      MainCircleButton btnAddToHunt = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToHunt == null) {
        break missingId;
      }

      id = R.id.ilTaskSetDetails;
      View ilTaskSetDetails = ViewBindings.findChildViewById(rootView, id);
      if (ilTaskSetDetails == null) {
        break missingId;
      }
      // Runs between the button and toolbar lookups. Whatever it throws leaves bind immediately,
      // so a missing toolbar then goes unreported.
      TaskSetDetailsBinding binding_ilTaskSetDetails = TaskSetDetailsBinding.bind(ilTaskSetDetails);

      id = R.id.mtToolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException after
      // all lookups succeeded.
      return new TaskSetDetailsFragmentBinding((CoordinatorLayout) rootView, btnAddToHunt,
          binding_ilTaskSetDetails, mtToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
