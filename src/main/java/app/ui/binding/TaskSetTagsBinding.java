/*
 * Binds an existing view tree holding a ChipGroup, an arrow ImageView and an edit-categories label
 * under a ConstraintLayout root. There is no inflate method, so the caller must supply an
 * already-inflated root. bind looks the three children up by id and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import nodes.woopapp.R;

public final class TaskSetTagsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ChipGroup cgTaskSetTags;

    /**
     * Same object as rootView: bind fills it with the root cast, not with a child lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivTagGroupArrow;

    @NonNull
    public final TextView tvEditCategoriesLabel;

    public TaskSetTagsBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup cgTaskSetTags,
            @NonNull ConstraintLayout container, @NonNull ImageView ivTagGroupArrow,
            @NonNull TextView tvEditCategoriesLabel) {
        this.rootView = rootView;
        this.cgTaskSetTags = cgTaskSetTags;
        this.container = container;
        this.ivTagGroupArrow = ivTagGroupArrow;
        this.tvEditCategoriesLabel = tvEditCategoriesLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskSetTagsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.cgTaskSetTags;
            // Only views below rootView are searched.
            ChipGroup cgTaskSetTags = ViewBindings.findChildViewById(rootView, id);
            if (cgTaskSetTags == null) {
                break missingId;
            }

            // The root cast happens between lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException only after cgTaskSetTags was found.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.ivTagGroupArrow;
            ImageView ivTagGroupArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTagGroupArrow == null) {
                break missingId;
            }

            id = R.id.tvEditCategoriesLabel;
            TextView tvEditCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEditCategoriesLabel == null) {
                break missingId;
            }

            return new TaskSetTagsBinding((ConstraintLayout) rootView, cgTaskSetTags, container,
                    ivTagGroupArrow, tvEditCategoriesLabel);
        }
        // Reached with id at cgTaskSetTags, ivTagGroupArrow or tvEditCategoriesLabel, whichever
        // lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
