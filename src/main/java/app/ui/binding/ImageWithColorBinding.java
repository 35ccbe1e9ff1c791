/*
 * Binds a merge-style layout that adds a single ImageView to an existing parent. Unlike bindings
 * with a typed root, its root is whichever view is handed in, stored as a plain View with no cast.
 * inflate therefore requires a parent and binds against that parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.Objects;

import nodes.woopapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageWithColorBinding implements ViewBinding {

    /**
     * For bindings made through inflate, this is the caller's parent rather than a view created
     * from the layout.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView background;

    public ImageWithColorBinding(@NonNull final View rootView, 
                 @NonNull final ImageView ivImageBackground) {
        this.rootView = rootView;
        this.background = ivImageBackground;
    }

    @NonNull
    public static ImageWithColorBinding bind(@NonNull final View rootView) {
        // Only one child is needed, so a failure is reported inline, without a tracked id.
        final ImageView ivImageBackground = ViewBindings.findChildViewById(rootView, R.id.ivImageBackground);
        if (ivImageBackground == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.ivImageBackground);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
        return new ImageWithColorBinding(rootView, ivImageBackground);
        }
    }

    @NonNull
    public static ImageWithColorBinding inflate(@NonNull final LayoutInflater inflater, 
                                                @NonNull final ViewGroup parent) {
        // Merged children need a container, so a null parent throws NullPointerException with the
        // message parent before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // Merge layout: inflated straight into the parent, which then serves as root
        inflater.inflate(R.layout.view_image_with_color, parent);
        // The returned binding's getRoot gives back the same parent the caller passed in.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
