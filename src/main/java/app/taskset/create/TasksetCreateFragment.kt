/*
 * Hosts the taskset editor and drives it from CreateEditTasksetViewModel. The fragment's
 * arguments, a taskset or null plus a copy flag, become the view model's parameters. User input
 * goes to the view model, which answers with tasksetState, rendered in full each time, and with
 * one-off events such as errors or closing. Image picks and tag picks come back from child bottom
 * sheets as fragment results.
 */
package app.taskset.create

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ConfirmDialogHelper
import app.common.bindTextWatcher
import app.common.hideKeyboard
import app.common.observeInFragment
import app.common.showError
import app.media.SelectMediaOptionsSheet
import app.taskset.create.CreateEditTasksetViewModel.ViewEvent
import app.ui.binding.CreateTaskSetFragmentBinding
import app.ui.binding.EditableTagChipBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView.ListOrientation.DirectionFlag
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import details.TaskListAdapter
import nodes.woopapp.R
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.Taskset
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tagselector.TagSelectorType
import tagselector.TagsSelectorSheet
import ui.base.getSerializableExtra
import ui.base.showLongToast
import ui.base.showSnackbarMessage
import ui.base.showSnackbarRes
import ui.base.toErrorMessage

/**
 * Creates, edits or copies a taskset: title, text, public switch, tags, image and its tasks.
 */
class TasksetCreateFragment : Fragment(R.layout.fragment_create_edit_taskset) {

    /**
     * Bound from the fragment's view, so it is usable only from onViewCreated until the view is
     * destroyed.
     */
    private val viewBinding by viewBinding(CreateTaskSetFragmentBinding::bind)

    /**
     * The parameters are positional: the taskset first (null when creating a new one), then the
     * copy flag, which is false if no arguments were set.
     */
    private val viewModel: CreateEditTasksetViewModel by viewModel {
        parametersOf(arguments.getSerializableExtra<Taskset>(TASKSET_KEY), arguments?.getBoolean(IS_COPY_KEY) ?: false)
    }

    private val adapter = TaskListAdapter(onClick = { viewModel.onTaskClicked(it) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Listeners tied to viewLifecycleOwner receive results only while the view is started. The
        // safe cast below drops any output that is not a Uri.
        childFragmentManager.setFragmentResultListener(SelectMediaOptionsSheet.REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            (SelectMediaOptionsSheet.getOutput(bundle) as? SelectMediaOptionsSheet.OutputOption.UriOutput)?.let {
                viewModel.onImageSelected(it.uri)
            }
        }
        // Tags picked in TagsSelectorSheet arrive here and are passed to applyTags.
        childFragmentManager.setFragmentResultListener("select_tags", viewLifecycleOwner) { _, bundle ->
            viewModel.applyTags(TagsSelectorSheet.getSelectedTagsFromResult(bundle))
        }
        observeInFragment(viewModel.tasksetState, ::render)
        observeInFragment(viewModel.events, ::handleEvent)
    }

    private fun setupViews() = with(viewBinding.ilCreateTaskSet) {
        // Titles hold at most 50 characters and texts 200.
        nameLayout.bindTextWatcher(nameInput, 50) { viewModel.onTitleChanged(it) }
        descriptionLayout.bindTextWatcher(descriptionInput, 200) { viewModel.onTextChanged(it) }
        // When render changes isChecked, this listener fires too and sends the same value back to
        // setPublic.
        availableForEveryoneSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setPublic(isChecked) }
        tagsInclude.root.setOnClickListener { viewModel.showTagSelector() }
        tasksetImage.setOnClickListener {
            // The media sheet's Uri result comes back through the REQUEST_KEY listener set in
            // onViewCreated.
            SelectMediaOptionsSheet.newInstance(SelectMediaOptionsSheet.InputParams(false, false))
                .show(childFragmentManager, "select_image")
        }
        allTasksList.layoutManager = LinearLayoutManager(requireContext())
        // Dragging is off in both directions and right swipes are disabled, so a left swipe is the
        // only gesture an item responds to.
        allTasksList.disableDragDirection(DirectionFlag.UP)
        allTasksList.disableDragDirection(DirectionFlag.DOWN)
        allTasksList.disableSwipeDirection(DirectionFlag.RIGHT)
        // A left swipe removes the task.
        allTasksList.setSwipeListener(object : OnItemSwipeListener<Task> {
            // Removal is by position; returning true marks the swipe as handled by this listener,
            // and the list is then set by render.
            override fun onItemSwiped(position: Int, direction: OnItemSwipeListener.SwipeDirection, item: Task): Boolean {
                viewModel.removeTask(position)
                return true
            }
        })
        allTasksList.adapter = adapter

        viewBinding.btnAddTasks.setOnClickListener { viewModel.addTask() }
        // Toolbar navigation asks for confirmation that changes will be lost; only a confirmation
        // closes the flow.
        viewBinding.mtToolbar.setNavigationOnClickListener {
            ConfirmDialogHelper.createChangesLostDialog(requireContext()) { viewModel.closeFlow() }
        }
        viewBinding.mtToolbar.setOnMenuItemClickListener { item ->
            requireActivity().hideKeyboard()
            when (item.itemId) {
                R.id.btnSave -> viewModel.saveTaskset()
                R.id.btnDelete -> ConfirmDialogHelper.createConfirmDialog(requireContext(), R.string.message_delete_taskset) {
                    viewModel.deleteTaskset()
                }
                else -> return@setOnMenuItemClickListener false
            }
            // Handled items return true; unknown ids already returned false above, so other menu
            // handlers can take them.
            true
        }
    }

    /**
     * Applies the whole state on every call: tag chips are rebuilt and the adapter's list is
     * replaced each time.
     */
    private fun render(state: CreateEditTasksetState) = with(viewBinding.ilCreateTaskSet) {
        // Only a differing text is set, so typing keeps its cursor.
        if (nameInput.text.toString() != state.title) nameInput.setText(state.title)
        if (descriptionInput.text.toString() != state.text) descriptionInput.setText(state.text)
        if (state.titleDirty) nameLayout.showError(R.string.message_empty_field)
        if (state.textDirty) descriptionLayout.showError(R.string.message_empty_field)
        availableForEveryoneSwitch.isChecked = state.isPublic
        tasksetImage.loadImage(state.image)
        tasksetImage.setProgressVisible(state.imageUploading)
        // Old chips are removed first, so each render leaves exactly one chip per tag.
        tagsInclude.cgTaskSetTags.removeAllViews()
        state.tags.forEach { tag ->
            val chip = EditableTagChipBinding.inflate(layoutInflater).root
            chip.text = tag
            chip.isCloseIconVisible = true
            chip.setOnCloseIconClickListener {
                // Chips are rebuilt only by render, so the removed chip stays on screen until a
                // new state reaches render.
                viewModel.removeTag(tag)
                viewModel.publishState()
            }
            tagsInclude.cgTaskSetTags.addView(chip)
        }
        // For example, three tasks give "3 " followed by the label_posts string.
        tasksCountLabel.text = "${state.tasks.size} ${getString(R.string.label_posts)}"
        adapter.dataSet = state.tasks
    }

    private fun handleEvent(event: ViewEvent) {
        when (event) {
            // Dismiss closes the flow directly, without the confirmation that the toolbar's
            // navigation asks for.
            ViewEvent.Dismiss -> viewModel.closeFlow()
            ViewEvent.ShowTasksetDeleted -> showLongToast(R.string.message_taskset_deleted)
            ViewEvent.ShowNoTasks -> viewBinding.root.showSnackbarRes(R.string.message_add_tasks_before)
            is ViewEvent.ShowTagSelectorFragment ->
                TagsSelectorSheet.newInstance(event.selectedTags, TagSelectorType.SelectTasksetTags, true)
                    .show(childFragmentManager, "select_tags")
            is ViewEvent.Fail -> viewBinding.root.showSnackbarMessage(requireContext().toErrorMessage(event.error))
        }
    }

    companion object {
        private const val TASKSET_KEY = "taskset_key"
        /**
         * The stored key string differs from the constant's name; lookups use the constant, so
         * only its value matters.
         */
        private const val IS_COPY_KEY = "for_new_taskset_key"

        /**
         * A null taskset creates a new one; isCopy makes a copy of the given one.
         */
        fun newInstance(taskset: Taskset?, isCopy: Boolean = false) = TasksetCreateFragment().apply {
            // The taskset goes in as a Serializable and is read back with getSerializableExtra
            // when the view model is created.
            arguments = bundleOf(TASKSET_KEY to taskset, IS_COPY_KEY to isCopy)
        }
    }
}
