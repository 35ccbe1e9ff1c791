/*
 * Wraps an item_editable_tag_chip layout whose root view is itself a Chip; both inflate overloads
 * end in bind, which only null-checks and casts that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import java.util.Objects;

import nodes.woopapp.R;

public final class EditableTagChipBinding implements ViewBinding {
    @NonNull
    public final Chip rootView;

    public EditableTagChipBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static EditableTagChipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the Chip gets no layout params from a container and is not attached, so
        // the caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditableTagChipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding keeps the layout's own root for bind;
        // attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.item_editable_tag_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditableTagChipBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");

        // A root that is not a Chip fails here with ClassCastException.
        return new EditableTagChipBinding((Chip) rootView);
    }
}
