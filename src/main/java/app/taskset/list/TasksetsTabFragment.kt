/*
 * Shows taskset lists in a two-page pager with a filter button, and gets its view model from the
 * list type and edit-mode flag stored in its arguments. After the pager is set up it observes the
 * view model's events and then asks for a refresh. A filter click flips the pager page and asks
 * the view model for filters. The view model answers with a ShowFilterFragment event, which opens
 * the tag selector sheet. The sheet's "select_tags" result goes back through applyTags, and the
 * view model's count and Fail events update the button text or show a snackbar.
 */
package app.taskset.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import nodes.woopapp.R
import app.ui.binding.TaskSetsSectionsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tagselector.TagSelectorType
import tagselector.TagsSelectorSheet
import ui.base.getEnumExtra
import ui.base.setupTabsWithPager
import ui.base.toErrorMessage
import app.common.observeInFragment
import app.taskset.list.TasksetsTabViewModel.UiEvent

class TasksetsTabFragment : Fragment(R.layout.fragment_tasksets_tab) {

    private val viewBinding: TaskSetsSectionsBinding by viewBinding(TaskSetsSectionsBinding::bind)

    private val viewModel: TasksetsTabViewModel by viewModel {
        // The view model gets the same argument values that newInstance stored.
        parametersOf(readListTypeArgument(), readEditModeArgument())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        observeViewModel()
        // Runs on every view creation, so coming back to this fragment reloads from the first
        // page.
        viewModel.refreshTasksets()
    }

    private fun observeViewModel() {
        observeInFragment(viewModel.uiEvents) { handleEvent(it) }
    }

    private fun setupViewPager() {
        val pager = viewBinding.vp2TaskSetsSections
        setupTabsWithPager(null, pager, false, 1) {
            if (it == 0)
                // Each page gets a TasksetListFragment for the same list type.
                TasksetListFragment.newInstance(readListTypeArgument()) else
                TasksetListFragment.newInstance(readListTypeArgument())
        }
        viewBinding.btnFilter.setOnClickListener(::onFilterButtonClick)
    }

    private fun onFilterButtonClick(view: View) {
        // Toggles the page: page 0 goes to 1, and any other page goes to 0.
        if (viewBinding.vp2TaskSetsSections.currentItem == 0) viewBinding.vp2TaskSetsSections.setCurrentItem(1)
        else viewBinding.vp2TaskSetsSections.setCurrentItem(0)
        viewModel.showFilters()
    }

    private fun onTagsSelected(requestKey: String, result: Bundle) {
        viewModel.applyTags(TagsSelectorSheet.getSelectedTagsFromResult(result))
    }

    private fun handleEvent(event: UiEvent) = when (event) {
        is UiEvent.ShowFilterFragment -> showFilterDialog(event.selectedTags)
        is UiEvent.RenderSelectedFiltersCount -> renderFilterCount(event.count)
        is UiEvent.Fail -> Snackbar.make(
            viewBinding.root,
            requireContext().toErrorMessage(event.error), Snackbar.LENGTH_LONG
        ).show()
    }

    private fun renderFilterCount(count: Int) {
        val title =
            if (count > 0) getString(R.string.button_filter) + " ($count)" else getString(R.string.button_filter)
        viewBinding.btnFilter.text = title
    }

    private fun showFilterDialog(list: List<String>) {
        // Registered before the sheet is shown. Registering again under "select_tags" replaces the
        // earlier listener, so repeated clicks leave only one listener.
        parentFragmentManager.setFragmentResultListener("select_tags", this, ::onTagsSelected)
        TagsSelectorSheet.newInstance(list, TagSelectorType.Filter, true)
            .show(parentFragmentManager, "select_tags")
    }

    /**
     * Falls back to ListType.All when no arguments or no value are present.
     */
    private fun readListTypeArgument() = arguments.getEnumExtra("list_type_key", ListType.All)

    private fun readEditModeArgument(): Boolean =
        arguments?.getBoolean("is_in_edit_hunt_mode_key", false) ?: false

    companion object {
        /**
         * Edit mode defaults to true, and the bundle keys must match the ones the read helpers
         * use.
         */
        fun newInstance(
            type: ListType,
            isInEditMode: Boolean = true,
        ) = TasksetsTabFragment().apply {
            arguments = bundleOf(
                "list_type_key" to type,
                "is_in_edit_hunt_mode_key" to isInEditMode
            )
        }
    }
}
