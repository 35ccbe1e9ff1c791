/*
 * Binds a tabbed task-set screen: a MainCircleButton, a toolbar, a TabLayout and a ViewPager2
 * under a CoordinatorLayout root. inflate builds fragment_taskset_tabs, attaches it by hand when
 * asked, and hands the root to bind. bind resolves the four ids in order and returns a holder of
 * final references. Nothing here connects the tabs with the pager or sets up the button.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.MainCircleButton;

public final class TaskSetTabsFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Named btnCrateTaskset after its id, and the error message for it uses the same spelling.
   */
  @NonNull
  public final MainCircleButton btnCrateTaskset;

  @NonNull
  public final MaterialToolbar mtToolbar;

  @NonNull
  public final TabLayout tblTabs;

  @NonNull
  public final ViewPager2 vp2TaskSets;

  public TaskSetTabsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MainCircleButton btnCrateTaskset, @NonNull MaterialToolbar mtToolbar,
      @NonNull TabLayout tblTabs, @NonNull ViewPager2 vp2TaskSets) {
    this.rootView = rootView;
    this.btnCrateTaskset = btnCrateTaskset;
    this.mtToolbar = mtToolbar;
    this.tblTabs = tblTabs;
    this.vp2TaskSets = vp2TaskSets;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskSetTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root rather than parent, which is what bind
    // needs. Parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_taskset_tabs, parent, false);
    // Requires a non-null parent when true. addView runs before bind, so a later lookup failure
    // leaves the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskSetTabsFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    // The order is button, toolbar, tabs, pager. A root lacking both tblTabs and vp2TaskSets
    // reports tblTabs.
    missingId: {
      id = R.id.btnCrateTaskset;
      MainCircleButton btnCrateTaskset = ViewBindings.findChildViewById(rootView, id);
      if (btnCrateTaskset == null) {
        break missingId;
      }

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

      id = R.id.vp2TaskSets;
      ViewPager2 vp2TaskSets = ViewBindings.findChildViewById(rootView, id);
      if (vp2TaskSets == null) {
        break missingId;
      }

      return new TaskSetTabsFragmentBinding((CoordinatorLayout) rootView, btnCrateTaskset, mtToolbar,
          tblTabs, vp2TaskSets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
