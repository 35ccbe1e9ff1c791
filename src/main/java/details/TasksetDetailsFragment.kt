/*
 * Shows one taskset's details, tags and tasks, with toolbar share and copy actions and a button
 * that adds the taskset to a hunt or starts a new one. The taskset and three mode flags live in
 * the arguments set by newInstance, and the same taskset is given to the ViewModel through Koin.
 * The header is bound straight from the arguments, while tasks, share visibility, deep links and
 * errors arrive from ViewModel LiveData.
 */
package details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.getSerializableExtra
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import app.common.observeInFragment
import app.common.setVisibleOrGone
import app.common.shareUri
import app.ui.binding.TaskSetDetailsFragmentBinding
import app.ui.binding.TagChipBinding
import details.TasksetDetailsViewModel.UiState
import nodes.woopapp.R
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.Visibility
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class TasksetDetailsFragment : Fragment(R.layout.fragment_taskset_details) {

    private val viewBinding: TaskSetDetailsFragmentBinding
            by viewBinding(TaskSetDetailsFragmentBinding::bind)
    /**
     * Created lazily on first access; readTaskset supplies the constructor's taskset through Koin.
     */
    private val viewModel: TasksetDetailsViewModel
            by viewModel { parametersOf(readTaskset()) }

    private val adapter = TaskListAdapter(onClick = {
        viewModel.navigateToTask(it)
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and the recycler adapter are set before the observers start pushing tasks and
        // menu visibility.
        setupListeners()
        observeViewModel()
        bindTaskset(readTaskset(), isEditEnabled())
    }

    /**
     * A null result fails the non-null cast, so the taskset argument is required.
     */
    private fun readTaskset(): Taskset =
        arguments.getSerializableExtra<Taskset>(TASKSET_KEY) as Taskset

    private fun bindTaskset(taskset: Taskset, enableEdit: Boolean) = with(viewBinding) {
        // The button label depends on create-hunt mode, and its visibility on edit-hunt mode.
        val buttonHuntTextId = if (isInCreateHuntMode()) R.string.button_create_hunt
        else R.string.button_add_to_hunt

        btnAddToHunt.setText(buttonHuntTextId)

        ilTaskSetDetails.apply {
            tvTaskSetTitle.text = taskset.title
            tvAuthorName.text = taskset.author.name
            tvPostsCount.text = "${taskset.tasks.size} ${getString(R.string.label_posts)}"
            ivPrivateIcon.visibility =
                if (taskset.visibility == Visibility.Private) View.VISIBLE else View.INVISIBLE
            ivVipBadge.visibility = if (taskset.author.isVip) View.VISIBLE else View.INVISIBLE
            tvDescription.text = taskset.text
            // Both the taskset flag and the edit argument must hold; otherwise the header has no
            // click action and the arrow keeps its layout visibility.
            if (taskset.isEditable && enableEdit) {
                ivRightArrow.setVisibleOrGone(taskset.isEditable)
                clTaskSetHeader.setOnClickListener {
                    viewModel.navigateToEdit(taskset)
                }
            }
        }

        // With edit-hunt mode off the button is gone, whatever label was set above.
        btnAddToHunt.setVisibleOrGone(isInEditHuntMode())
        mtToolbar.menu.findItem(R.id.btnCopy).isVisible = enableEdit

        ilTaskSetDetails.apply {
            // Chips are appended, one per tag, so this relies on a freshly inflated view each time
            // onViewCreated runs.
            taskset.tags.forEach {
                val chip = TagChipBinding.inflate(layoutInflater).root
                chip.text = it
                chip.setChipMinHeightResource(R.dimen.taskset_details_chip_min_height)

                chipGroupTags.addView(chip)
            }
        }
    }

    private fun observeViewModel() {
        observeInFragment(viewModel.state, ::showState)
        observeInFragment(viewModel.tasks) { tasks ->
            adapter.dataSet = tasks
        }
        observeInFragment(viewModel.shareVisible) {
            // Share starts hidden and shows once the ViewModel confirms the user may share.
            viewBinding.mtToolbar.menu.findItem(R.id.btnShare).isVisible = it
        }
        observeInFragment(viewModel.deepLink) {
            // Each new link is passed to shareUri on the host activity.
            requireActivity().shareUri(it)
        }
    }

    private fun showState(state: UiState) {
        // Fail is the only state; its error is turned into a message and shown in a snackbar.
        if (state is UiState.Fail) {
            viewBinding.root.showSnackbarMessage(
                requireContext().toErrorMessage(
                    state.error,
                ),
            )
        }
    }

    private fun setupMenu() = with(viewBinding.mtToolbar) {
        // Returns true for share and copy, and false for other items so the click is not consumed.
        setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.btnShare -> viewModel.shareTaskset()
                // In create-hunt mode the copy is opened with navigate; otherwise the ViewModel
                // uses navigateReplace.
                R.id.btnCopy -> viewModel.copyTaskset(isInCreateHuntMode())
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
    }

    private fun setupListeners() = viewBinding.apply {
        mtToolbar.setNavigationOnClickListener {
            viewModel.navigateBack()
        }
        btnAddToHunt.setOnClickListener {
            // Create-hunt mode starts a hunt from the argument taskset; otherwise the taskset is
            // returned as a router result.
            if (isInCreateHuntMode()) {
                viewModel.createHunt(readTaskset())
            } else {
                viewModel.addToHunt()
            }
        }
        setupRecyclerView()
        setupMenu()
    }

    private fun setupRecyclerView() = viewBinding.ilTaskSetDetails.rvTasks.apply {
        layoutManager = LinearLayoutManager(this@TasksetDetailsFragment.context)
        orientation = DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING
        // With both drag and both swipe directions disabled, rows cannot be moved or swiped; only
        // taps act.
        disableDragDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.UP)
        disableDragDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.DOWN)
        disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
        disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.LEFT)
        adapter = this@TasksetDetailsFragment.adapter
    }

    /**
     * Missing arguments or keys give false; the same holds for the two mode flags below.
     */
    private fun isEditEnabled(): Boolean =
        arguments?.getBoolean(ENABLE_EDIT_KEY, false) ?: false

    private fun isInEditHuntMode(): Boolean =
        arguments?.getBoolean(IS_IN_EDIT_HUNT_MODE_KEY, false) ?: false

    private fun isInCreateHuntMode(): Boolean =
        arguments?.getBoolean(IS_IN_CREATE_HUNT_MODE_KEY, false) ?: false

    companion object {

        private const val TASKSET_KEY = "taskset_key"
        private const val ENABLE_EDIT_KEY = "enable_edit_key"
        private const val IS_IN_EDIT_HUNT_MODE_KEY = "is_in_edit_hunt_mode_key"
        private const val IS_IN_CREATE_HUNT_MODE_KEY = "is_in_create_hunt_mode_key"

        /**
         * All four values go into the argument bundle, and readTaskset reads the taskset back as a
         * Serializable.
         */
        fun newInstance(
            tasksetItem: Taskset,
            enableEdit: Boolean,
            isInEditHuntMode: Boolean,
            isInCreateHuntMode: Boolean
        ) = TasksetDetailsFragment().apply {
            arguments = bundleOf(
                TASKSET_KEY to tasksetItem,
                ENABLE_EDIT_KEY to enableEdit,
                IS_IN_EDIT_HUNT_MODE_KEY to isInEditHuntMode,
                IS_IN_CREATE_HUNT_MODE_KEY to isInCreateHuntMode
            )
        }
    }
}
