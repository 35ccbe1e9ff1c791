/*
 * Holds typed references to the footer layout's root and its results text. Obtain it either
 * through inflate, which builds the layout and then calls bind, or through bind on a view that is
 * already inflated. A missing child makes bind throw a NullPointerException naming the id, so no
 * partial binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import nodes.woopapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BoardFooterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView resultsText;
    
    public BoardFooterBinding(@NonNull final ConstraintLayout root, 
                 @NonNull final TextView textView) {
        this.root = root;
        this.resultsText = textView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BoardFooterBinding bind(@NonNull final View rootView) {
        // Only one child is required, so the failure is handled inline instead of being recorded
        // in a tracked id.
        final TextView textView = ViewBindings.findChildViewById(rootView, R.id.tvSeeResults);
        if (textView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.tvSeeResults);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
        // The view passed in must itself be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        return new BoardFooterBinding((ConstraintLayout) rootView, textView);
        }
    }

    @NonNull
    public static BoardFooterBinding inflate(@NonNull final LayoutInflater inflater, 
                                             @androidx.annotation.Nullable final ViewGroup parent, 
                                             final boolean attachToParent) {
        // Passing parent lets the inflater build matching layout params, while attaching is left
        // to the step below; parent must be non-null whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.item_board_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
