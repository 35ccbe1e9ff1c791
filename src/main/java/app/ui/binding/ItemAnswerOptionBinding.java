/*
 * Wraps the answer option layout, whose root is a TextView, for use from code. bind takes an
 * existing view, while both inflate overloads create one and then go through bind, so the same
 * checks apply.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import nodes.woopapp.R;

import androidx.viewbinding.ViewBinding;

/**
 * The layout is a single TextView with no children, so the root is the only view held.
 */
public final class ItemAnswerOptionBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    public ItemAnswerOptionBinding(@NonNull final TextView rootView) {
        this.rootView = rootView;
    }

    /**
     * There are no IDs to look up. A null rootView throws NullPointerException naming "rootView",
     * and a non-TextView root throws ClassCastException.
     */
    @NonNull
    public static ItemAnswerOptionBinding bind(@NonNull final View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new ItemAnswerOptionBinding((TextView) rootView);
    }

    /**
     * With no parent, the root's layout_* attributes are not turned into LayoutParams; the
     * caller's container decides the size.
     */
    @NonNull
    public static ItemAnswerOptionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAnswerOptionBinding inflate(@NonNull final LayoutInflater inflater, 
                                                  @Nullable final ViewGroup parent, 
                                                  final boolean attachToParent) {
        // The addView below honours attachToParent, not the inflater, and passing parent still
        // lets the root's layout attributes become LayoutParams. attachToParent true needs a
        // non-null parent, or addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.item_answer_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
