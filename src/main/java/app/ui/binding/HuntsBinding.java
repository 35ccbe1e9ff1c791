/*
 * Binds a tabbed hunts screen rooted in a CoordinatorLayout: a toolbar, a TabLayout, a ViewPager2
 * for the pages and a button for creating a hunt. bind resolves each of the four children by ID
 * and builds the instance, and the constructor only stores the references. Nothing here connects
 * the tabs to the pager or sets click handling; that is left to the code holding the binding.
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
 * A screen that lists hunts in a tab fashion.
 * <p>
 * From here, the user can create a new hunt.
 */
public final class HuntsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final MainCircleButton createHuntButton;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 huntsPager;

    public HuntsBinding(@NonNull CoordinatorLayout rootView, @NonNull MainCircleButton createHuntButton,
                        @NonNull MaterialToolbar toolbar, @NonNull TabLayout tabLayout,
                        @NonNull ViewPager2 huntsPager) {
        this.root = rootView;
        this.createHuntButton = createHuntButton;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.huntsPager = huntsPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static HuntsBinding bind(@NonNull View rootView) {
        // Lookups run in the order create button, toolbar, tabs, pager. A null from any of them
        // breaks out of the labeled block with id left at that lookup's ID. For example, a layout
        // without vp2Hunts passes the first three checks and then fails naming vp2Hunts.
        int id;
        missingId:
        {
            id = R.id.btnCreateHunt;
            MainCircleButton createHuntButton = ViewBindings.findChildViewById(rootView, id);
            if (createHuntButton == null) {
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

            id = R.id.vp2Hunts;
            ViewPager2 huntsPager = ViewBindings.findChildViewById(rootView, id);
            if (huntsPager == null) {
                break missingId;
            }

            // rootView is cast without a check, so a root of another type throws
            // ClassCastException even after all lookups succeeded.
            return new HuntsBinding((CoordinatorLayout) rootView, createHuntButton, toolbar,
                    tabLayout, huntsPager);
        }
        // getResourceName gives the package-qualified name of the missing ID, which goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
