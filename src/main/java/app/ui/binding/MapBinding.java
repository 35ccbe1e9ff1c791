/*
 * Binds the map screen layout, which has a my-location button, a MapView and a
 * ShortHuntDetailsView inside a ConstraintLayout. bind looks up the three children in that order.
 * It returns the binding only when all are present; otherwise it reports the first missing id
 * through a NullPointerException. The binding only holds references, so this class performs no
 * MapView setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.view.ShortHuntDetailsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    /**
     * Filled from btnMyLocation, and huntDetailsView below is filled from shdvHuntDetails.
     */
    @NonNull
    public final FloatingActionButton myLocationButton;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final ShortHuntDetailsView huntDetailsView;
    
    public MapBinding(@NonNull final ConstraintLayout root, 
            @NonNull final FloatingActionButton myLocationButton, 
            @NonNull final MapView mapView, 
            @NonNull final ShortHuntDetailsView huntDetailsView) {
        this.root = root;
        this.myLocationButton = myLocationButton;
        this.mapView = mapView;
        this.huntDetailsView = huntDetailsView;
    }

    @NonNull
    public static MapBinding bind(@NonNull final View rootView) {
        // Records the failing id; every null branch sets it before the throw, so the initial value
        // is never reported.
        int missingId = 0;
        // The lookup order btnMyLocation, mapView, shdvHuntDetails decides which id is named when
        // more than one view is absent.
        final FloatingActionButton btnMyLocation = ViewBindings.findChildViewById(rootView, R.id.btnMyLocation);
        if (btnMyLocation == null) {
            missingId = R.id.btnMyLocation;
        } else {
        final MapView mapView = ViewBindings.findChildViewById(rootView, R.id.mapView);
        if (mapView == null) {
            missingId = R.id.mapView;
        } else {
        final ShortHuntDetailsView shdvHuntDetails = ViewBindings.findChildViewById(rootView, R.id.shdvHuntDetails);
        if (shdvHuntDetails == null) {
            missingId = R.id.shdvHuntDetails;
        } else {
        // The top-level view must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        return new MapBinding((ConstraintLayout) rootView, btnMyLocation, mapView, shdvHuntDetails);
        }
        }
        }
        // getResourceName turns the failing numeric id into a readable resource name for the
        // message.
        final String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
