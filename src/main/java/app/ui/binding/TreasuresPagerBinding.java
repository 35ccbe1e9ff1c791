/*
 * Binds a tabbed treasures screen rooted in a CoordinatorLayout: a toolbar, a TabLayout, a
 * ViewPager2 and a button for adding a treasure. bind resolves the four children by ID in a fixed
 * order and passes them to the constructor. No tab-to-page linking or click handling happens here.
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
import nodes.woopapp.feature.base.MainCircleButton;

/**
 * A screen that shows treasures in a tab fashion, with a button to add a treasure.
 */
public final class TreasuresPagerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final MainCircleButton addTreasureButton;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Shares the screen with tabLayout, but the two are kept as independent fields, and this class
     * does not connect them.
     */
    @NonNull
    public final ViewPager2 treasuresPager;

    public TreasuresPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull MainCircleButton addTreasureButton,
                                 @NonNull MaterialToolbar toolbar, @NonNull TabLayout tabLayout,
                                 @NonNull ViewPager2 treasuresPager) {
        this.root = rootView;
        this.addTreasureButton = addTreasureButton;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.treasuresPager = treasuresPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static TreasuresPagerBinding bind(@NonNull View rootView) {
        // Lookups run add button, toolbar, tabs, pager. If a layout lacks both tblTabs and
        // vp2Treasures, the break after tblTabs means only tblTabs is named.
        int id;
        missingId:
        {
            id = R.id.btnAddTreasure;
            MainCircleButton addTreasureButton = ViewBindings.findChildViewById(rootView, id);
            if (addTreasureButton == null) {
                break missingId;
            }

            id = R.id.mtToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tblTabs;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vp2Treasures;
            ViewPager2 treasuresPager = ViewBindings.findChildViewById(rootView, id);
            if (treasuresPager == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the root is not a CoordinatorLayout,
            // even after all four children were found.
            return new TreasuresPagerBinding((CoordinatorLayout) rootView, addTreasureButton,
                    toolbar, tabLayout, treasuresPager);
        }
        // Turns the failing ID into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
