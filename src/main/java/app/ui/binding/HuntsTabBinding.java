/*
 * Gives typed access to one hunts tab layout under a ConstraintLayout root. Only bind builds it,
 * and only from a view that is already inflated. Each lookup runs inside the else of the one
 * before, so a later view is searched only after the earlier one was found. The first miss records
 * its ID and falls through to a single throw.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import nodes.woopapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the filter, list and map buttons and the sections pager of one inflated layout, all
 * non-null once bind has returned.
 */
public final class HuntsTabBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton filterButton;
    @NonNull
    public final MaterialButton listButton;
    @NonNull
    public final MaterialButton mapButton;
    @NonNull
    public final ViewPager2 sectionsPager;

    /**
     * Arguments are matched by position, and three of them share the MaterialButton type, so
     * swapping them would still compile but would wire the wrong buttons.
     */
    public HuntsTabBinding(@NonNull final ConstraintLayout root, 
                 @NonNull final MaterialButton btnFilter, 
                 @NonNull final MaterialButton btnList, 
                 @NonNull final MaterialButton btnMap, 
                 @NonNull final ViewPager2 vp2HuntsSections) {
        // Stores the views as given, and nothing checks that they sit under root.
        this.root = root;
        this.filterButton = btnFilter;
        this.listButton = btnList;
        this.mapButton = btnMap;
        this.sectionsPager = vp2HuntsSections;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up the four views in order and throws on the first one missing. rootView must be a
     * ConstraintLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static HuntsTabBinding bind(@NonNull final View rootView) {
        // Every failing branch overwrites this, and the success path returns before it is read.
        int missingId = 0;
        final MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, R.id.btnFilter);
        if (btnFilter == null) {
            missingId = R.id.btnFilter;
        } else {
        final MaterialButton btnList = ViewBindings.findChildViewById(rootView, R.id.btnList);
        if (btnList == null) {
            missingId = R.id.btnList;
        } else {
        final MaterialButton btnMap = ViewBindings.findChildViewById(rootView, R.id.btnMap);
        if (btnMap == null) {
            missingId = R.id.btnMap;
        } else {
        // A view of another class under this ID fails with ClassCastException, not with the
        // missing-view error.
        final ViewPager2 vp2HuntsSections = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.vp2HuntsSections);
        if (vp2HuntsSections == null) {
            missingId = R.id.vp2HuntsSections;
        } else {
        // Reached only when all four children were found.
        return new HuntsTabBinding((ConstraintLayout) rootView, btnFilter, btnList, btnMap, vp2HuntsSections);
        }
        }
        }
        }
        // The message gives the full name of the missing ID, e.g. "nodes.woopapp:id/btnMap".
        final String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
