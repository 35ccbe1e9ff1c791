/*
 * Shows one list of hunts for the ListType stored in its arguments. It reads the hunts state from
 * a HuntsTabViewModel owned by its parent fragment. onViewCreated first wires the RecyclerView
 * with the adapter, spacing and margins, then observes huntsState. While the state is loading, a
 * progress bar shows. Otherwise the items go to the adapter, and an empty list shows a message
 * picked from the filter flag and list type. Row taps go to the view model's openHunt.
 */
package hunt.list

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.common.hide
import app.common.observeInFragment
import app.common.show
import app.taskset.list.ListType
import by.kirich1409.viewbindingdelegate.viewBinding
import nodes.woopapp.R
import app.ui.binding.TasksetsListBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.base.SpacingItemDecoration
import ui.base.getEnumExtra

class HuntListFragment : Fragment(R.layout.fragment_items_list) {

    companion object {
        /**
         * The type is kept in the arguments bundle so that listType can read it back after the
         * fragment is recreated.
         */
        fun newInstance(type: ListType): HuntListFragment {
            return HuntListFragment().apply {
                arguments = bundleOf(LIST_TYPE_KEY to type)
            }
        }

        private const val LIST_TYPE_KEY = "list_type_key"
    }

    private val viewBinding by viewBinding(TasksetsListBinding::bind)

    /**
     * The view model is resolved against the parent fragment, so fragments under the same parent
     * get its instance. requireParentFragment throws if this fragment is not nested, which is why
     * it is read lazily after attachment.
     */
    private val tabsViewModel: HuntsTabViewModel by lazy {
        requireParentFragment().getViewModel<HuntsTabViewModel>()
    }

    private val listType: ListType
        get() {
            // ListType.All is passed as the default when the key cannot be read from the
            // arguments.
            return arguments.getEnumExtra(LIST_TYPE_KEY, ListType.All)
        }

    /**
     * The adapter is built once per fragment instance, and its lambda reaches tabsViewModel only
     * when a row is clicked.
     */
    private val adapter = HuntListAdapter {
        tabsViewModel.openHunt(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeHunts()
    }

    private fun setupRecyclerView() {
        viewBinding.tasksetsList.apply {
            setHasFixedSize(true)
            adapter = this@HuntListFragment.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    itemSpacing = requireActivity().resources.getDimensionPixelOffset(
                        R.dimen.task_set_list_item_space
                    )
                )
            )
        }
        // updateLayoutParams casts to ConstraintLayout.LayoutParams, so the list must sit directly
        // inside a ConstraintLayout or this throws.
        viewBinding.tasksetsList.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = resources.getDimensionPixelSize(R.dimen.hunt_list_horizontal_margin)
            marginEnd = resources.getDimensionPixelSize(R.dimen.hunt_list_horizontal_margin)
        }
    }

    private fun observeHunts() {
        observeInFragment(tabsViewModel.huntsState) { state ->
            if (state.isLoading) {
                viewBinding.progressBar.show()
                // The empty view is hidden during loading so that an earlier empty message never
                // shows next to the progress bar.
                viewBinding.noItemsView.hide()
            } else {
                viewBinding.progressBar.hide()
                // An empty list is still submitted, which clears rows left from the previous
                // state.
                adapter.submitHunts(state.items)
                if (state.items.isEmpty()) {
                    updateEmptyView(state.areFiltersSelected, listType)
                    viewBinding.noItemsView.show()
                } else {
                    viewBinding.noItemsView.hide()
                }
            }
        }
    }

    /**
     * Filters take priority over list type. For example, selected filters on the My list give the
     * filtering texts, while no filters on All give the all-hunts texts and no filters on any
     * other type give the general hunts texts.
     */
    private fun updateEmptyView(areFiltersSelected: Boolean, listType: ListType) {
        when {
            areFiltersSelected -> {
                viewBinding.noItemsView.setSubtitle(R.string.label_empty_filtering_hunts_subtitle)
                viewBinding.noItemsView.setTitle(R.string.label_empty_filtering_hunts_title)
            }
            listType == ListType.All -> {
                viewBinding.noItemsView.setSubtitle(R.string.label_empty_all_hunts_subtitle)
                viewBinding.noItemsView.setTitle(R.string.label_empty_all_hunts_title)
            }
            else -> {
                viewBinding.noItemsView.setSubtitle(R.string.label_empty_hunts_subtitle)
                viewBinding.noItemsView.setTitle(R.string.label_empty_hunts_title)
            }
        }
    }
}
