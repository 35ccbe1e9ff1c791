/*
 * Gives typed access to the views of a layout whose root is a CoordinatorLayout. Only bind is
 * offered, so the caller must inflate the view tree first; bind finds each required child, wraps
 * the ilCreateHunt view in a HuntEditBinding, and throws on the first child that is absent.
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

public final class CreateHuntBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MainCircleButton btnSetTreasure;

  /**
   * Holds the HuntEditBinding built from the view found under R.id.ilCreateHunt, not that view
   * itself.
   */
  @NonNull
  public final HuntEditBinding ilCreateHunt;

  @NonNull
  public final MaterialToolbar mtToolbar;

  public CreateHuntBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MainCircleButton btnSetTreasure, @NonNull HuntEditBinding ilCreateHunt,
      @NonNull MaterialToolbar mtToolbar) {
    this.rootView = rootView;
    this.btnSetTreasure = btnSetTreasure;
    this.ilCreateHunt = ilCreateHunt;
    this.mtToolbar = mtToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateHuntBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnSetTreasure;
      MainCircleButton btnSetTreasure = ViewBindings.findChildViewById(rootView, id);
      if (btnSetTreasure == null) {
        break missingId;
      }

      id = R.id.ilCreateHunt;
      View ilCreateHunt = ViewBindings.findChildViewById(rootView, id);
      if (ilCreateHunt == null) {
        break missingId;
      }
      // Runs before mtToolbar is looked up, so any exception from HuntEditBinding.bind surfaces
      // even when the toolbar is also absent.
      HuntEditBinding binding_ilCreateHunt = HuntEditBinding.bind(ilCreateHunt);

      id = R.id.mtToolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      // Casting here means a root that is not a CoordinatorLayout fails with a ClassCastException
      // only after all three children were found.
      return new CreateHuntBinding((CoordinatorLayout) rootView, btnSetTreasure, binding_ilCreateHunt,
          mtToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
