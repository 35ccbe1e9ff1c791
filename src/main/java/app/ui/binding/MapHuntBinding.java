/*
 * Gives typed access to the children of a CoordinatorLayout-rooted layout holding a MapView, a
 * FragmentContainerView, a FloatingActionButton, a GameHeaderView and an included view wrapped in
 * an ImageTextBinding. Only bind is offered, so the caller inflates the layout first. bind finds
 * the five required children in field order, wraps vCompleted in its own binding, and throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.view.GameHeaderView;

public final class MapHuntBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnMyLocation;

  @NonNull
  public final FragmentContainerView fcvBoardFragment;

  @NonNull
  public final GameHeaderView ghvHuntHeader;

  /**
   * Only a reference is stored; any lifecycle calls the MapView needs come from the code that uses
   * this binding, not from this class.
   */
  @NonNull
  public final MapView mapView;

  /**
   * A nested binding built from the view found under R.id.vCompleted, not the view itself.
   */
  @NonNull
  public final ImageTextBinding vCompleted;

  public MapHuntBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnMyLocation,
      @NonNull FragmentContainerView fcvBoardFragment, @NonNull GameHeaderView ghvHuntHeader,
      @NonNull MapView mapView, @NonNull ImageTextBinding vCompleted) {
    this.rootView = rootView;
    this.btnMyLocation = btnMyLocation;
    this.fcvBoardFragment = fcvBoardFragment;
    this.ghvHuntHeader = ghvHuntHeader;
    this.mapView = mapView;
    this.vCompleted = vCompleted;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapHuntBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnMyLocation;
      FloatingActionButton btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.fcvBoardFragment;
      FragmentContainerView fcvBoardFragment = ViewBindings.findChildViewById(rootView, id);
      if (fcvBoardFragment == null) {
        break missingId;
      }

      id = R.id.ghvHuntHeader;
      GameHeaderView ghvHuntHeader = ViewBindings.findChildViewById(rootView, id);
      if (ghvHuntHeader == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.vCompleted;
      View vCompleted = ViewBindings.findChildViewById(rootView, id);
      if (vCompleted == null) {
        break missingId;
      }
      // Called last, after the four other lookups, so ImageTextBinding.bind only runs when those
      // four views exist.
      ImageTextBinding binding_vCompleted = ImageTextBinding.bind(vCompleted);

      // A root that is not a CoordinatorLayout throws a ClassCastException here, after all lookups
      // and the nested bind have run.
      return new MapHuntBinding((CoordinatorLayout) rootView, btnMyLocation, fcvBoardFragment,
          ghvHuntHeader, mapView, binding_vCompleted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
