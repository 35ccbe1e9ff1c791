/*
 * Binds a list screen layout made of an empty-state view, a loading ProgressBar and a RecyclerView
 * inside a ConstraintLayout. bind finds them in that order and passes them to the constructor,
 * which only stores them. The first missing view ends the lookup chain and is named in a
 * NullPointerException. Showing or hiding these views is left to the code that holds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.EmptyItemsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TasksetsListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    /**
     * Filled from emivNoItems, progressBar from pbLoadProgress, and tasksetsList from
     * rvTasksetsList.
     */
    @NonNull
    public final EmptyItemsView noItemsView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView tasksetsList;
    
    public TasksetsListBinding(@NonNull final ConstraintLayout root, 
                 @NonNull final EmptyItemsView emptyItemsView, 
                 @NonNull final ProgressBar progressBar, 
                 @NonNull final RecyclerView recyclerView) {
        this.root = root;
        this.noItemsView = emptyItemsView;
        this.progressBar = progressBar;
        this.tasksetsList = recyclerView;
    }

    @NonNull
    public static TasksetsListBinding bind(@NonNull final View rootView) {
        // Holds the id of the lookup that returned null; one of the three assignments always
        // precedes the throw.
        int missingId = 0;
        // If several views are absent, the first in the order emivNoItems, pbLoadProgress,
        // rvTasksetsList is the one reported.
        final EmptyItemsView emptyItemsView = ViewBindings.findChildViewById(rootView, R.id.emivNoItems);
        if (emptyItemsView == null) {
            missingId = R.id.emivNoItems;
        } else {
        final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.pbLoadProgress);
        if (progressBar == null) {
            missingId = R.id.pbLoadProgress;
        } else {
        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rvTasksetsList);
        if (recyclerView == null) {
            missingId = R.id.rvTasksetsList;
        } else {
        // This cast requires the layout's top-level view to be a ConstraintLayout.
        return new TasksetsListBinding((ConstraintLayout) rootView, emptyItemsView, progressBar, recyclerView);
        }
        }
        }
        // getResourceName converts the recorded id into its full resource name for the exception
        // text.
        final String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
