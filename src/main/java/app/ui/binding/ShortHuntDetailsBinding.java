/*
 * Binds view_short_hunt_details, whose inflated content is attached straight into a required
 * parent that then serves as this binding's root. The nested lHuntItem view is wrapped in a
 * HuntItemBinding, so its hunt fields are reached through huntItem.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import nodes.woopapp.R;

public final class ShortHuntDetailsBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final HuntItemBinding huntItem;

    public ShortHuntDetailsBinding(@NonNull View rootView, @NonNull HuntItemBinding huntItem) {
        this.rootView = rootView;
        this.huntItem = huntItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShortHuntDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated content to parent, so bind is given
        // parent, not a new root.
        inflater.inflate(R.layout.view_short_hunt_details, parent);
        return bind(parent);
    }

    @NonNull
    public static ShortHuntDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lHuntItem;
            View lHuntItem = ViewBindings.findChildViewById(rootView, id);
            // No break is used here: a null lookup falls out of the block to the throw, and
            // HuntItemBinding.bind may still throw for views missing inside the item.
            if (lHuntItem != null) {
                HuntItemBinding binding_lHuntItem = HuntItemBinding.bind(lHuntItem);
                return new ShortHuntDetailsBinding(rootView, binding_lHuntItem);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
