/*
 * Binds a ConstraintLayout holding a drag-and-drop list of treasures and a text inviting the user
 * to add more. bind resolves the two children by ID, list first, and builds the instance. Nothing
 * here sets an adapter or click handling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;

import nodes.woopapp.R;

/**
 * A list of treasures that can be dragged, dropped and swiped.
 * <p>
 * It also shows a text to add more treasures.
 */
public final class TreasuresBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DragDropSwipeRecyclerView treasuresList;

    /**
     * Required by bind: a layout without tvAddMoreTreasures cannot be bound even when the list is
     * present.
     */
    @NonNull
    public final TextView addMoreText;

    public TreasuresBinding(@NonNull ConstraintLayout rootView, @NonNull DragDropSwipeRecyclerView treasuresList,
                            @NonNull TextView addMoreText) {
        this.root = rootView;
        this.treasuresList = treasuresList;
        this.addMoreText = addMoreText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TreasuresBinding bind(@NonNull View rootView) {
        // After a break, id holds whichever of the two IDs failed. getResourceName below turns it
        // into a readable name for the NullPointerException.
        int id;
        missingId:
        {
            id = R.id.ddsrTreasures;
            DragDropSwipeRecyclerView treasuresList = ViewBindings.findChildViewById(rootView, id);
            if (treasuresList == null) {
                break missingId;
            }

            id = R.id.tvAddMoreTreasures;
            TextView addMoreText = ViewBindings.findChildViewById(rootView, id);
            if (addMoreText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new TreasuresBinding((ConstraintLayout) rootView, treasuresList, addMoreText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
