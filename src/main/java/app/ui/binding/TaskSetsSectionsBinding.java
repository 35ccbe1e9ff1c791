/*
 * Binds a section with a filter button and a ViewPager2 under a ConstraintLayout root. bind takes
 * a root inflated elsewhere, finds the button and then the pager, and returns a holder of both. No
 * listener or adapter is set here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import nodes.woopapp.R;

public final class TaskSetsSectionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final ViewPager2 vp2TaskSetsSections;

  public TaskSetsSectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFilter, @NonNull ViewPager2 vp2TaskSetsSections) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.vp2TaskSetsSections = vp2TaskSetsSections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskSetsSectionsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    // There are only two lookups. If the button is missing, the pager is never searched and the
    // message names btnFilter.
    missingId: {
      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.vp2TaskSetsSections;
      ViewPager2 vp2TaskSetsSections = ViewBindings.findChildViewById(rootView, id);
      if (vp2TaskSetsSections == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException after
      // both children were found.
      return new TaskSetsSectionsBinding((ConstraintLayout) rootView, btnFilter, vp2TaskSetsSections);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
