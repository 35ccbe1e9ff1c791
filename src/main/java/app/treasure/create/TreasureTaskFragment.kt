package app.treasure.create

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.common.observe
import app.common.observeInFragment
import app.common.bindTask
import app.common.hide
import app.common.show
import by.kirich1409.viewbindingdelegate.viewBinding
import nodes.woopapp.R
import app.ui.binding.TaskListBinding
import nodes.woopapp.domain.model.Task
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import taskedit.TaskDetailsViewModel
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage

/**
 * Fragment composition for treasure task
 * holds a task item, used as a container for
 * view_task_details to show the bound task
 * details
 */
class TreasureTaskFragment : Fragment(R.layout.fragment_treasure_task) {

    /**
     * The binding is only valid between onViewCreated and the view's destruction.
     */
    private val viewBinding: TaskListBinding by viewBinding(TaskListBinding::bind)

    // TaskDetailsViewModel to render task details
    // while binding it to the view_task_details
    private val viewModel: TaskDetailsViewModel by inject()

    // TreasureCreateViewModel used to send task selection
    private val parentViewModel: TreasureCreateViewModel by lazy {
        // This is the parent fragment's instance, shared with it and with TasksetBottomSheet. It
        // throws if this fragment has no parent fragment.
        requireParentFragment().getViewModel<TreasureCreateViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observes events from TaskDetailsViewModel
        observe(viewModel.events, ::forwardState)

        // Observes the selected task from parent TreasureCreateViewModel
        observeInFragment(parentViewModel.taskData) { item -> forwardTask(item.value) }

        // Prepares the remove-task button
        viewBinding.removeTaskButton.setOnClickListener(::onRemoveTaskClick)

        // Prepares the add-new-task button
        viewBinding.addTaskButton.setOnClickListener(::onAddTaskClick)

        // Initial UI rendering, default UI will have no item
        showTask(null)
    }

    private fun forwardState(state: TaskDetailsViewModel.UiEvent) {
        renderState(state)
    }

    private fun forwardTask(task: Task?) {
        showTask(task)
    }

    /**
     * On clicking remove-task button, clears the
     * selected task in parent TreasureCreateViewModel
     */
    private fun onRemoveTaskClick(view: View) {
        // Nothing is hidden here. The view changes only when taskData emits again.
        parentViewModel.clearTask()
    }

    /**
     * On clicking add-task button, requests parent
     * to show a list of tasksets for user selection
     */
    private fun onAddTaskClick(view: View) {
        // The parent decides how the taskset list is shown.
        parentViewModel.showTaskset()
    }

    /**
     * Reflects the render state of the composite
     * task details view
     */
    private fun renderState(state: TaskDetailsViewModel.UiEvent) {
        // Only failures are shown. Other events are ignored here.
        if (state is TaskDetailsViewModel.UiEvent.Fail) {
            // Show error message
            viewBinding.root.showSnackbarMessage(requireContext().toErrorMessage(state.error))
        }
    }

    /**
     * If task is available, binds the task to
     * the new-task UI and shows it, if not then
     * shows "no task available" label and button
     */
    private fun showTask(task: Task?) {
        viewBinding.apply {
            // The two branches set opposite visibilities, so the details and the empty state never
            // show together.
            if (task != null) {
                taskDetails.root.show()
                removeTaskButton.show()
                addTaskButton.hide()
                noTaskText.hide()
                // The details view model receives the task before the layout is bound with its
                // onOpenMedia handler.
                viewModel.initialize(task)
                bindTaskDetails(task)
            }
            else {
                taskDetails.root.hide()
                removeTaskButton.hide()
                addTaskButton.show()
                noTaskText.show()
            }
        }
    }

    /**
     * Function to bind the task item to view_task_details
     */
    private fun bindTaskDetails(task: Task) {
        viewBinding.taskDetails.bindTask(task, viewModel::onOpenMedia)
    }
}
