/*
 * Binds a screen rooted in a CoordinatorLayout that holds a toolbar and a FragmentContainerView
 * for the treasure map. bind finds the container and the toolbar by ID and builds the instance,
 * and the constructor only stores them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nodes.woopapp.R;

/**
 * A screen with a toolbar and a container for the treasure map.
 */
public final class TreasureMapBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    /**
     * A container view only; this class adds no fragment to it.
     */
    @NonNull
    public final FragmentContainerView treasureMapContainer;


    @NonNull
    public final MaterialToolbar toolbar;

    public TreasureMapBinding(@NonNull CoordinatorLayout rootView,
                              @NonNull FragmentContainerView treasureMapContainer,
                              @NonNull MaterialToolbar toolbar) {
        this.root = rootView;
        this.treasureMapContainer = treasureMapContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static TreasureMapBinding bind(@NonNull View rootView) {
        // Two lookups run, container first and then toolbar. Whichever first returns null breaks
        // out and leaves its ID in id for the error message.
        int id;
        missingId:
        {
            id = R.id.fcTreasureMap;
            FragmentContainerView fcTreasureMap = ViewBindings.findChildViewById(rootView, id);
            if (fcTreasureMap == null) {
                break missingId;
            }

            id = R.id.mtToolbar;
            MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mtToolbar == null) {
                break missingId;
            }

            // rootView must be a CoordinatorLayout for this cast to succeed; otherwise
            // ClassCastException is thrown.
            return new TreasureMapBinding((CoordinatorLayout) rootView, fcTreasureMap, mtToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
