/*
 * Binds the form for editing a task set, rooted in a ConstraintLayout. It covers name and
 * description inputs with their layouts and labels, an image picker, a switch for availability to
 * everyone, a tag block with its own nested binding, a drag-and-drop list of tasks with a count
 * label, and five divider views. bind resolves sixteen children in a fixed order, wraps the tag
 * block with TaskSetTagsBinding.bind, and passes them all to the constructor, which only stores
 * them. Nothing here reads or writes the form's values; that is left to the code holding the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ImageSelectionView;

/**
 * An editing view that shows a form with the name, description, image and tags of a task set,
 * together with the list of its tasks.
 */
public final class TasksetEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A nested binding created from the view with ID clTagsInclude. Tag views are reached through
     * it, not through fields here.
     */
    @NonNull
    public final TaskSetTagsBinding tagsInclude;

    /**
     * The list of the set's tasks, held as a DragDropSwipeRecyclerView from the library of that
     * name. This class sets no adapter on it.
     */
    @NonNull
    public final DragDropSwipeRecyclerView allTasksList;

    @NonNull
    public final ImageSelectionView tasksetImage;

    @NonNull
    public final SwitchMaterial availableForEveryoneSwitch;

    /**
     * Paired with descriptionLayout and descriptionLabel. All three have separate IDs, and bind
     * fails if any one of them is missing from the layout.
     */
    @NonNull
    public final TextInputEditText descriptionInput;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout descriptionLayout;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextView descriptionLabel;

    @NonNull
    public final TextView tasksCountLabel;

    @NonNull
    public final TextView nameLabel;

    /**
     * The dividers carry no data but are still required. bind fails if any of vDivider1,
     * vDivider2, vDivider4, vDivider5 or vDivider6 is absent.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    /**
     * Arguments are stored one-to-one into fields of the same names. The order must match the call
     * in bind, because several parameters share a type. A swap such as nameInput with
     * descriptionInput, or nameLayout with descriptionLayout, would still compile but bind the
     * wrong views.
     */
    public TasksetEditBinding(@NonNull ConstraintLayout rootView, @NonNull TaskSetTagsBinding tagsInclude,
                              @NonNull DragDropSwipeRecyclerView allTasksList,
                              @NonNull ImageSelectionView tasksetImage,
                              @NonNull SwitchMaterial availableForEveryoneSwitch,
                              @NonNull TextInputEditText descriptionInput,
                              @NonNull TextInputEditText nameInput,
                              @NonNull TextInputLayout descriptionLayout,
                              @NonNull TextInputLayout nameLayout,
                              @NonNull TextView descriptionLabel,
                              @NonNull TextView tasksCountLabel,
                              @NonNull TextView nameLabel,
                              @NonNull View divider1,
                              @NonNull View divider2,
                              @NonNull View divider4,
                              @NonNull View divider5,
                              @NonNull View divider6) {
        this.root = rootView;
        this.tagsInclude = tagsInclude;
        this.allTasksList = allTasksList;
        this.tasksetImage = tasksetImage;
        this.availableForEveryoneSwitch = availableForEveryoneSwitch;
        this.descriptionInput = descriptionInput;
        this.nameInput = nameInput;
        this.descriptionLayout = descriptionLayout;
        this.nameLayout = nameLayout;
        this.descriptionLabel = descriptionLabel;
        this.tasksCountLabel = tasksCountLabel;
        this.nameLabel = nameLabel;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TasksetEditBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The tag block is looked up first. A layout missing both clTagsInclude and a later
            // view therefore reports clTagsInclude.
            id = R.id.clTagsInclude;
            View clTagsInclude = ViewBindings.findChildViewById(rootView, id);
            if (clTagsInclude == null) {
                break missingId;
            }
            // The nested bind runs right after the presence check. An exception from it propagates
            // before any of the remaining fifteen lookups happen.
            TaskSetTagsBinding tagsInclude = TaskSetTagsBinding.bind(clTagsInclude);

            id = R.id.ddsrAllTasks;
            DragDropSwipeRecyclerView allTasksList = ViewBindings.findChildViewById(rootView, id);
            if (allTasksList == null) {
                break missingId;
            }

            id = R.id.isvTasksetImage;
            ImageSelectionView tasksetImage = ViewBindings.findChildViewById(rootView, id);
            if (tasksetImage == null) {
                break missingId;
            }

            id = R.id.smAvailableForEveryone;
            SwitchMaterial availableForEveryoneSwitch = ViewBindings.findChildViewById(rootView, id);
            if (availableForEveryoneSwitch == null) {
                break missingId;
            }

            // Description and name inputs are looked up before their layouts, and each lookup
            // overwrites id. A break therefore reports exactly the first missing one, for example
            // tieTasksetName when the description input exists but the name input does not.
            id = R.id.tieTasksetDescription;
            TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }

            id = R.id.tieTasksetName;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.tilTasksetDescription;
            TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = R.id.tilTasksetName;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.tvTaskSetDescriptionLabel;
            TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }

            // The count label is only bound here; no count is computed or written to it in this
            // class.
            id = R.id.tvTasksCountLabel;
            TextView tasksCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tasksCountLabel == null) {
                break missingId;
            }

            id = R.id.tvTasksetNameLabel;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            // Divider lookups come last. The binding is built only after all five of them succeed.
            id = R.id.vDivider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.vDivider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.vDivider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.vDivider5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.vDivider6;
            View divider6 = ViewBindings.findChildViewById(rootView, id);
            if (divider6 == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, and the arguments follow the constructor order
            // exactly.
            return new TasksetEditBinding((ConstraintLayout) rootView, tagsInclude, allTasksList,
                    tasksetImage, availableForEveryoneSwitch, descriptionInput, nameInput,
                    descriptionLayout, nameLayout, descriptionLabel, tasksCountLabel, nameLabel,
                    divider1, divider2, divider4, divider5, divider6);
        }
        // Reached only by a break. It converts the failing ID to its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
