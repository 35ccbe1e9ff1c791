/*
 * Holds typed references to the seven views of the item_hunt layout, whose root is a
 * ConstraintLayout. inflate creates the layout and hands its root to bind. bind looks up each
 * child by id in a fixed order and builds the binding only when all of them are found. If any
 * lookup returns null, bind throws a NullPointerException naming the first missing id, so a
 * binding made by bind never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

public final class HuntItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ImageView ivHuntImage;

    @NonNull
    public final ImageView ivVipAuthor;

    @NonNull
    public final TextView tvHuntAuthor;

    @NonNull
    public final TextView tvHuntDistance;

    @NonNull
    public final TextView tvHuntDuration;

    @NonNull
    public final TextView tvHuntTitle;

    public HuntItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
            @NonNull ImageView ivHuntImage, @NonNull ImageView ivVipAuthor,
            @NonNull TextView tvHuntAuthor, @NonNull TextView tvHuntDistance,
            @NonNull TextView tvHuntDuration, @NonNull TextView tvHuntTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivHuntImage = ivHuntImage;
        this.ivVipAuthor = ivVipAuthor;
        this.tvHuntAuthor = tvHuntAuthor;
        this.tvHuntDistance = tvHuntDistance;
        this.tvHuntDuration = tvHuntDuration;
        this.tvHuntTitle = tvHuntTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HuntItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attachToParent is true; the parent still supplies layout
        // params, and a null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.item_hunt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HuntItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the view that was not found.
        missingId: {
            id = R.id.btnClose;
            // findChildViewById searches the views under rootView, not rootView itself, and
            // returns null rather than throwing when nothing matches.
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.ivHuntImage;
            ImageView ivHuntImage = ViewBindings.findChildViewById(rootView, id);
            if (ivHuntImage == null) {
                break missingId;
            }

            id = R.id.ivVipAuthor;
            ImageView ivVipAuthor = ViewBindings.findChildViewById(rootView, id);
            if (ivVipAuthor == null) {
                break missingId;
            }

            id = R.id.tvHuntAuthor;
            TextView tvHuntAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvHuntAuthor == null) {
                break missingId;
            }

            id = R.id.tvHuntDistance;
            TextView tvHuntDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvHuntDistance == null) {
                break missingId;
            }

            id = R.id.tvHuntDuration;
            TextView tvHuntDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvHuntDuration == null) {
                break missingId;
            }

            id = R.id.tvHuntTitle;
            TextView tvHuntTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHuntTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast fails with ClassCastException
            // if the root is not a ConstraintLayout.
            return new HuntItemBinding((ConstraintLayout) rootView, btnClose, ivHuntImage,
                    ivVipAuthor, tvHuntAuthor, tvHuntDistance, tvHuntDuration, tvHuntTitle);
        }
        // Turns the numeric id back into its resource name for the message; because checks run top
        // to bottom, if both ivHuntImage and tvHuntTitle are missing the message names
        // ivHuntImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
