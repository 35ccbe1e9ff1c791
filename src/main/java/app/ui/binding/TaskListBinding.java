/*
 * Binds a FrameLayout holding add and remove buttons, a text for when no task is chosen, and an
 * included task details block with its own nested binding. bind looks up the two buttons, wraps
 * the included view with TaskDetailsBinding.bind, finds the text, and builds the instance from all
 * four. This class sets no visibility on any of these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.MainCircleButton;

/**
 * A view that shows the details of a task, with buttons to add or remove a task.
 */
public final class TaskListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final MainCircleButton addTaskButton;

    @NonNull
    public final MaterialButton removeTaskButton;

    /**
     * Built by TaskDetailsBinding.bind from the view with ID clTaskDetails, so the task's own
     * views are reached through this nested object.
     */
    @NonNull
    public final TaskDetailsBinding taskDetails;

    @NonNull
    public final TextView noTaskText;

    public TaskListBinding(@NonNull FrameLayout rootView, @NonNull MainCircleButton addTaskButton,
                           @NonNull MaterialButton removeTaskButton,
                           @NonNull TaskDetailsBinding taskDetails,
                           @NonNull TextView noTaskText) {
        this.root = rootView;
        this.addTaskButton = addTaskButton;
        this.removeTaskButton = removeTaskButton;
        this.taskDetails = taskDetails;
        this.noTaskText = noTaskText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static TaskListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnAddTask;
            MainCircleButton addTaskButton = ViewBindings.findChildViewById(rootView, id);
            if (addTaskButton == null) {
                break missingId;
            }

            id = R.id.btnRemoveTask;
            MaterialButton removeTaskButton = ViewBindings.findChildViewById(rootView, id);
            if (removeTaskButton == null) {
                break missingId;
            }

            id = R.id.clTaskDetails;
            // Fetched as a plain View because only its presence is checked here before it is
            // handed to the nested bind.
            View clTaskDetails = ViewBindings.findChildViewById(rootView, id);
            if (clTaskDetails == null) {
                break missingId;
            }
            // Any exception thrown by this nested bind leaves the method before tvNoTaskSpecified
            // is looked up.
            TaskDetailsBinding taskDetails = TaskDetailsBinding.bind(clTaskDetails);

            id = R.id.tvNoTaskSpecified;
            TextView noTaskText = ViewBindings.findChildViewById(rootView, id);
            if (noTaskText == null) {
                break missingId;
            }

            // The cast requires rootView to be a FrameLayout; the four children alone are not
            // enough.
            return new TaskListBinding((FrameLayout) rootView, addTaskButton, removeTaskButton,
                    taskDetails, noTaskText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
