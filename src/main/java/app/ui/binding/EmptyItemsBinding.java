/*
 * Binds a logo image, a title and a subtitle that sit inside a parent ViewGroup. inflate adds the
 * layout's views into the given parent and then runs bind on that parent, so the binding's root is
 * the parent itself rather than a new view. bind can also be called directly on any view that
 * already contains the three children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

/**
 * Inflate view from view_empty_items.xml resource into a parent
 * <p>
 * View with a logo, a title and a subtitle shown when there are no items
 */
public final class EmptyItemsBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public EmptyItemsBinding(@NonNull View rootView, @NonNull ImageView logoImage,
                             @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.root = rootView;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static EmptyItemsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails early with a named message when parent is null. The two-argument inflate below
        // attaches its result to parent, and bind then runs on parent.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_empty_items, parent);
        // Because the parent is bound rather than the inflated view, root and getRoot return the
        // caller's ViewGroup.
        return EmptyItemsBinding.bind(parent);
    }

    @NonNull
    public static EmptyItemsBinding bind(@NonNull View rootView) {
        // Lookups go logo, subtitle, title. The first one that returns null breaks out with id
        // still set to that ID, and the code after the block turns it into a resource name for the
        // NullPointerException.
        int id;
        missingId:
        {
            id = R.id.ivNoItemsLogo;
            ImageView ivNoItemsLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivNoItemsLogo == null) {
                break missingId;
            }

            id = R.id.tvNoItemsSubtitle;
            TextView tvNoItemsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoItemsSubtitle == null) {
                break missingId;
            }

            id = R.id.tvNoItemsTitle;
            TextView tvNoItemsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoItemsTitle == null) {
                break missingId;
            }

            return new EmptyItemsBinding(rootView, ivNoItemsLogo, tvNoItemsSubtitle,
                    tvNoItemsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
