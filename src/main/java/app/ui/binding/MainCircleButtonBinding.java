/*
 * Binds the merge layout used inside a main circle button, which provides a MaterialButton and a
 * small ImageView. inflate adds those children straight into the given parent and binds against
 * it, so the parent, not a new view, becomes the root. bind checks btnMain and then ivSmallButton,
 * and throws a NullPointerException naming the first missing one. Because the root is kept as a
 * plain View, bind works for any container that holds both ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import nodes.woopapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainCircleButtonBinding implements ViewBinding {

    /**
     * This is the container the merged views live in, not a view created from the layout.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final MaterialButton mainButton;
    @NonNull
    public final ImageView smallButtonIcon;

    public MainCircleButtonBinding(@NonNull final View rootView, 
                 @NonNull final MaterialButton btnMain, 
                 @NonNull final ImageView ivSmallButton) {
        this.rootView = rootView;
        this.mainButton = btnMain;
        this.smallButtonIcon = ivSmallButton;
    }

    @NonNull
    public static MainCircleButtonBinding bind(@NonNull final View rootView) {
        // Assigned by the lookup that fails; the throw is reached only after one of the two
        // assignments.
        int missingId = 0;
        final MaterialButton btnMain = ViewBindings.findChildViewById(rootView, R.id.btnMain);
        if (btnMain == null) {
            missingId = R.id.btnMain;
        } else {
        final ImageView ivSmallButton = ViewBindings.findChildViewById(rootView, R.id.ivSmallButton);
        if (ivSmallButton == null) {
            missingId = R.id.ivSmallButton;
        } else {
        // No cast is applied to rootView here, so any parent type is accepted.
        return new MainCircleButtonBinding(rootView, btnMain, ivSmallButton);
        }
        }
        final String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    public static MainCircleButtonBinding inflate(@NonNull final LayoutInflater inflater, 
                                                  @NonNull final ViewGroup parent) {
        // The parent is required because a merge layout has no root of its own; a null parent
        // fails here, before inflation starts.
        Objects.requireNonNull(parent, "parent");
        // Merge layout: inflated straight into the parent, which then serves as root
        inflater.inflate(R.layout.view_main_circle_button, parent);
        // bind searches the parent, which now holds the merged children, for btnMain and
        // ivSmallButton.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
