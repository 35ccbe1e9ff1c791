/*
 * Displays a task passed in through fragment arguments and hands media taps to
 * TaskDetailsViewModel. newInstance stores the task in the bundle, and onViewCreated reads it
 * back. onViewCreated seeds the view model before wiring the layout's media click to onOpenMedia,
 * then collects the view model's events so that download failures appear as a snackbar.
 */
package taskedit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.bindTask
import app.common.observe
import app.navigation.HuntRouter
import app.ui.binding.TaskDetailsFragmentBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import nodes.woopapp.R
import nodes.woopapp.domain.model.Task
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.getSerializableExtra
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage

/**
 * Shows one task read-only; its media opens full screen.
 */
class TaskDetailsFragment : Fragment(R.layout.fragment_task_details) {

    private val viewBinding by viewBinding(TaskDetailsFragmentBinding::bind)
    private val viewModel: TaskDetailsViewModel by viewModel()
    private val router: HuntRouter by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was built without newInstance, because the bundle is the only
        // source of the task.
        val task: Task = arguments.getSerializableExtra(TASK_KEY)!!
        // The view model survives view recreation, so this runs again on each onViewCreated and
        // replaces the stored task with the same one.
        viewModel.initialize(task)
        viewBinding.mtToolbar.setNavigationOnClickListener { router.navigateBack() }
        viewBinding.ilTaskDetails.bindTask(task, viewModel::onOpenMedia)
        observe(viewModel.events) { event ->
            if (event is TaskDetailsViewModel.UiEvent.Fail) {
                viewBinding.root.showSnackbarMessage(requireContext().toErrorMessage(event.error))
            }
        }
    }

    companion object {
        private const val TASK_KEY = "task_key"

        fun newInstance(task: Task) = TaskDetailsFragment().apply {
            arguments = bundleOf(TASK_KEY to task)
        }
    }
}
