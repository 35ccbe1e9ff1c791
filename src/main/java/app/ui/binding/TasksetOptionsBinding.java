/*
 * Binds an options panel rooted in a ConstraintLayout, with a title and three text entries for
 * viewing, changing and removing a task set. Unlike the bindings that inflate into a parent,
 * inflate here creates the layout as its own view tree and attaches it only on request, so root is
 * the inflated view. bind then resolves the four text views by ID and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

/**
 * Inflate options view from fragment_teskset_options.xml resource
 * <p>
 * View with a title and 3 options (view, change and remove a task set)
 */
public final class TasksetOptionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvChangeTaskset;

    @NonNull
    public final TextView tvRemoveTaskset;

    @NonNull
    public final TextView tvTasksetOptionTitle;

    @NonNull
    public final TextView tvViewTaskset;

    public TasksetOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvChangeTaskset,
                                 @NonNull TextView tvRemoveTaskset, @NonNull TextView tvTasksetOptionTitle,
                                 @NonNull TextView tvViewTaskset) {
        this.root = rootView;
        this.tvChangeTaskset = tvChangeTaskset;
        this.tvRemoveTaskset = tvRemoveTaskset;
        this.tvTasksetOptionTitle = tvTasksetOptionTitle;
        this.tvViewTaskset = tvViewTaskset;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TasksetOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching the view. When parent is non-null it still
        // supplies layout parameters for the new root, and attaching is done manually below only
        // if asked.
        View root = inflater.inflate(R.layout.fragment_teskset_options, parent, false);
        // When attachToParent is true, parent has to be non-null because addView is called on it.
        // A null parent is only usable with false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the inflated view, not the parent, so getRoot returns the options panel itself.
        return TasksetOptionsBinding.bind(root);
    }

    @NonNull
    public static TasksetOptionsBinding bind(@NonNull View rootView) {
        // The four lookups run in the order change, remove, title, view. The first null breaks out
        // with id naming that view; for example, a missing tvTasksetOptionTitle is reported even
        // when tvViewTaskset is also absent.
        int id;
        missingId:
        {
            id = R.id.tvChangeTaskset;
            TextView tvChangeTaskset = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeTaskset == null) {
                break missingId;
            }

            id = R.id.tvRemoveTaskset;
            TextView tvRemoveTaskset = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveTaskset == null) {
                break missingId;
            }

            id = R.id.tvTasksetOptionTitle;
            TextView tvTasksetOptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTasksetOptionTitle == null) {
                break missingId;
            }

            id = R.id.tvViewTaskset;
            TextView tvViewTaskset = ViewBindings.findChildViewById(rootView, id);
            if (tvViewTaskset == null) {
                break missingId;
            }

            // The inflated root must be a ConstraintLayout for this cast to succeed.
            return new TasksetOptionsBinding((ConstraintLayout) rootView, tvChangeTaskset, tvRemoveTaskset,
                    tvTasksetOptionTitle, tvViewTaskset);
        }
        // Only a break reaches here. The failing ID becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
