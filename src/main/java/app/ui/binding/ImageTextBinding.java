/*
 * Binds an image, a title, a subtitle and a Space used as a margin next to the text, all children
 * of a ConstraintLayout root. bind fetches the four children by ID in order and returns a binding
 * holding them. The constructor stores the references without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

/**
 * An image with a title and a subtitle.
 */
public final class ImageTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    /**
     * Kept as a field even though a Space draws nothing, because bind requires it to exist. A
     * layout without sTextAreaMargin cannot be bound.
     */
    @NonNull
    public final Space textAreaMargin;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
                            @NonNull Space textAreaMargin, @NonNull TextView subtitle,
                            @NonNull TextView title) {
        this.root = rootView;
        this.image = image;
        this.textAreaMargin = textAreaMargin;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // whose lookup returned null. That ID can then be named in the exception.
        int id;
        missingId:
        {
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.sTextAreaMargin;
            Space sTextAreaMargin = ViewBindings.findChildViewById(rootView, id);
            if (sTextAreaMargin == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; otherwise
            // ClassCastException is thrown after all four lookups passed.
            return new ImageTextBinding((ConstraintLayout) rootView, ivImage, sTextAreaMargin,
                    tvSubtitle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
