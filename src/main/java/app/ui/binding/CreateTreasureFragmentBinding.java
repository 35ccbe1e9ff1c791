/*
 * Binds a tabbed screen: a toolbar, a TabLayout and a ViewPager2 under a CoordinatorLayout root.
 * bind expects an already inflated root and finds the three children by id in field order. It
 * returns a holder whose final fields are the references callers use. Nothing here links the tabs
 * to the pager.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import nodes.woopapp.R;

public final class CreateTreasureFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar mtToolbar;

  @NonNull
  public final TabLayout tblTabs;

  @NonNull
  public final ViewPager2 vp2CreateTreasure;

  public CreateTreasureFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar mtToolbar, @NonNull TabLayout tblTabs,
      @NonNull ViewPager2 vp2CreateTreasure) {
    this.rootView = rootView;
    this.mtToolbar = mtToolbar;
    this.tblTabs = tblTabs;
    this.vp2CreateTreasure = vp2CreateTreasure;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateTreasureFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    // The toolbar is checked first, then the tabs, then the pager. If both the tabs and the pager
    // are missing, the message names only tblTabs.
    missingId: {
      id = R.id.mtToolbar;
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      id = R.id.tblTabs;
      TabLayout tblTabs = ViewBindings.findChildViewById(rootView, id);
      if (tblTabs == null) {
        break missingId;
      }

      id = R.id.vp2CreateTreasure;
      ViewPager2 vp2CreateTreasure = ViewBindings.findChildViewById(rootView, id);
      if (vp2CreateTreasure == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new CreateTreasureFragmentBinding((CoordinatorLayout) rootView, mtToolbar, tblTabs,
          vp2CreateTreasure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
