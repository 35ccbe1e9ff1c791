package app.treasure.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nodes.woopapp.R
import app.ui.binding.SelectTaskBinding
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.Taskset
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.base.DrawableDividerDecoration
import ui.base.getSerializableExtra

/**
 * BottomSheet to show taskset details and task listing
 * When user selects a task, it is passed to the parent
 * TreasureCreateViewModel and the BottomSheet is dismissed
 */
class TasksetBottomSheet : BottomSheetDialogFragment() {

    private var _binding: SelectTaskBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    // TreasureCreateViewModel shared by parent fragment
    private val parentViewModel: TreasureCreateViewModel by lazy {
        // Resolved lazily on the first task click. The sheet must be shown as a child of a
        // fragment, since requireParentFragment throws otherwise. The view model comes from that
        // parent's store, so it is the same instance the parent observes.
        requireParentFragment().getViewModel<TreasureCreateViewModel>()
    }

    /**
     * TaskAdapter used to show list of tasks of a taskset
     * Upon task selection selected task is assigned to
     * TreasureCreateViewModel
     */
    private val adapter = TaskAdapter(
        onClick = { task -> onTaskSelected(task) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        // Inflate the View once
        if (_binding == null) {
            _binding = SelectTaskBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retrieve the received argument data
        val args = arguments
        // A missing key yields null, which leads to the dismiss below.
        val taskset = if (args != null && args.containsKey(TASKSET_KEY)) {
            args.getSerializableExtra(TASKSET_KEY) as Taskset?
        } else {
            null
        }

        // If null data, dismiss BottomSheet
        if (taskset == null) {
            dismiss()
            // Returning here keeps the null taskset away from the bindings below.
            return
        }

        // Update BottomSheet UI to show taskset
        // information and its task items list
        showTasks(taskset.tasks)
        binding.tvTasksetTitle.text = taskset.title
        // For example, three tasks give "3 " followed by the label_posts text.
        binding.tvTasksCountLabel.text = "${taskset.tasks.size} ${getString(R.string.label_posts)}"
    }

    /**
     * Shows the given list of tasks in RecyclerView
     * after settings adapter and item decoration
     */
    private fun showTasks(list: List<Task>) {
        binding.rvAllTasks.adapter = adapter
        binding.rvAllTasks.addItemDecoration(
            DrawableDividerDecoration(
                context = binding.rvAllTasks.context,
                dividerResId = R.drawable.player_item_divider_drawable
            )
        )
        adapter.submitList(list)
    }

    /**
     * Updates parent TreasureCreateViewModel
     * with the selected task item, dismiss
     * the BottomSheet then on
     */
    private fun onTaskSelected(task: Task) {
        // Pass selected task to parent view model
        parentViewModel.selectTask(task)

        // Dismiss the bottom sheet
        dismiss()
    }

    companion object {
        private const val TASKSET_KEY = "taskset_key"
        fun newInstance(tasksetItem: Taskset) : TasksetBottomSheet {
            return TasksetBottomSheet().apply {
                // The taskset goes through the arguments bundle, so it is restored with the
                // fragment. It must be a type that bundleOf accepts.
                arguments = bundleOf(TASKSET_KEY to tasksetItem)
            }
        }
    }
}
