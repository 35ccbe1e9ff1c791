/*
 * Binds a selectable image row: an image, a right arrow, a progress bar and a label inside a
 * ConstraintLayout. inflate creates the row from its layout, optionally attaches it to a parent,
 * and always finishes by calling bind. bind looks up the four children in order, stops at the
 * first one missing and throws a NullPointerException naming it. The field names are shorter than
 * the layout ids, so the mapping is visible only in the constructor and in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import nodes.woopapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageSelectionItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView label;

    /**
     * The ids map as follows: ivImage to image, ivRightArrow to rightArrow, pbImageProgress to
     * progressBar, and tvImageLabel to label.
     */
    public ImageSelectionItemBinding(@NonNull final ConstraintLayout root, 
                 @NonNull final ImageView ivImage, 
                 @NonNull final ImageView ivRightArrow, 
                 @NonNull final ProgressBar pbProgressBar, 
                 @NonNull final TextView tvLabel) {
        this.root = root;
        this.image = ivImage;
        this.rightArrow = ivRightArrow;
        this.progressBar = pbProgressBar;
        this.label = tvLabel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageSelectionItemBinding bind(@NonNull final View rootView) {
        // Set by the failing lookup before control reaches the throw; the initial value is never
        // used.
        int missingId = 0;
        // When several views are missing, the order ivImage, ivRightArrow, pbImageProgress,
        // tvImageLabel decides which one is reported.
        final ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
        if (ivImage == null) {
            missingId = R.id.ivImage;
        } else {
        final ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, R.id.ivRightArrow);
        if (ivRightArrow == null) {
            missingId = R.id.ivRightArrow;
        } else {
        final ProgressBar pbImageProgress = ViewBindings.findChildViewById(rootView, R.id.pbImageProgress);
        if (pbImageProgress == null) {
            missingId = R.id.pbImageProgress;
        } else {
        final TextView tvImageLabel = ViewBindings.findChildViewById(rootView, R.id.tvImageLabel);
        if (tvImageLabel == null) {
            missingId = R.id.tvImageLabel;
        } else {
        // The row's top-level view must be a ConstraintLayout for this cast to succeed.
        return new ImageSelectionItemBinding((ConstraintLayout) rootView, ivImage, ivRightArrow, pbImageProgress, tvImageLabel);
        }
        }
        }
        }
        final String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    public static ImageSelectionItemBinding inflate(@NonNull final LayoutInflater inflater, 
                                                    @Nullable final ViewGroup parent, 
                                                    final boolean attachToParent) {
        // parent is given to the inflater only so it can create fitting layout params; attachment
        // happens separately below, and it requires a non-null parent.
        final View root = inflater.inflate(R.layout.view_image_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the row was attached, so lookup failures surface the same way
        // in both cases.
        return bind(root);
    }
}
