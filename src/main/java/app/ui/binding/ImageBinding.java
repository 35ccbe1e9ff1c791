/*
 * Binds a layout whose root is a CoordinatorLayout holding a MaterialToolbar and a PhotoView. bind
 * checks the toolbar first and the photo view second, and returns a binding only when both are
 * found. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;

import nodes.woopapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final PhotoView imageView;

    public ImageBinding(@NonNull final CoordinatorLayout root, 
                 @NonNull final MaterialToolbar mtToolbar, 
                 @NonNull final PhotoView pvImage) {
        this.root = root;
        this.toolbar = mtToolbar;
        this.imageView = pvImage;
    }

    @NonNull
    public static ImageBinding bind(@NonNull final View rootView) {
        // Assigned by whichever lookup fails; the throw below is reached only through one of those
        // assignments.
        int missingId = 0;
        final MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, R.id.mtToolbar);
        if (mtToolbar == null) {
            missingId = R.id.mtToolbar;
        } else {
        final PhotoView pvImage = ViewBindings.findChildViewById(rootView, R.id.pvImage);
        if (pvImage == null) {
            missingId = R.id.pvImage;
        } else {
        // The view given to bind must be a CoordinatorLayout, or this cast throws
        // ClassCastException.
        return new ImageBinding((CoordinatorLayout) rootView, mtToolbar, pvImage);
        }
        }
        // getResourceName converts the failing id into its resource name for the message.
        final String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
