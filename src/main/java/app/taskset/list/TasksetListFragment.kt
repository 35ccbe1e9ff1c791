/*
 * Shows a paged list of tasksets from the parent fragment's TasksetsTabViewModel, with a footer
 * row for loading more. A refresh signal clears the rows, each finished state appends its items,
 * and canLoadMore toggles the footer and the scroll trigger and re-arms the trigger. The list type
 * comes from the arguments set in newInstance and only picks the empty-state text.
 */
package app.taskset.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import app.common.hide
import app.common.observeInFragment
import app.common.show
import app.feature.footer.FooterAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import nodes.woopapp.R
import app.ui.binding.TasksetsListBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.base.SpacingItemDecoration
import ui.base.getEnumExtra

class TasksetListFragment : Fragment(R.layout.fragment_items_list) {

    private val viewBinding: TasksetsListBinding by viewBinding { fragment: Fragment -> TasksetsListBinding.bind(fragment.requireView()) }

    /**
     * Scoped to the parent fragment, so the children of one parent share one instance;
     * requireParentFragment throws when there is no parent.
     */
    private val viewModel: TasksetsTabViewModel by lazy { requireParentFragment().getViewModel<TasksetsTabViewModel>() }
    /**
     * The lambda reads viewModel only on a click, so building the adapter does not trigger the
     * lazy lookup before the fragment is attached.
     */
    private val adapter = TasksetAdapter { viewModel.openTaskset(it) }
    private val loadMoreAdapter = FooterAdapter(R.layout.item_load_more)
    /**
     * Reaching the bottom of the list asks the view model to load more, which loads the next page.
     */
    private val scrollListener = ScrollEndListener { viewModel.loadMore() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    private fun readListType(): ListType {
        return arguments.getEnumExtra(KEY_LIST_TYPE_ARG, ListType.All)
    }

    private fun setupRecyclerView() {
        viewBinding.tasksetsList.apply {
            addOnScrollListener(scrollListener)
            // This tells RecyclerView that adapter changes do not alter its own size, so appended
            // pages do not force a relayout of the RecyclerView itself.
            setHasFixedSize(true)
            // Taskset rows come first and the footer adapter second, so the load-more footer
            // always sits below the last row.
            adapter = ConcatAdapter(
                this@TasksetListFragment.adapter,
                this@TasksetListFragment.loadMoreAdapter,
            )
            addItemDecoration(SpacingItemDecoration(requireActivity().resources.getDimensionPixelOffset(R.dimen.task_set_list_item_space)))
        }
    }

    private fun observeViewModel() {
        observeInFragment(viewModel.refreshSignal) {
            // Clearing before the next state's items arrive stops addItems from appending a fresh
            // first page to stale rows.
            adapter.clearItems()
        }
        observeInFragment(viewModel.tasksetsState) { state ->
            if (state.isLoading) {
                viewBinding.progressBar.show()
                viewBinding.noItemsView.hide()
            } else {
                viewBinding.progressBar.hide()
                // Items are appended, not replaced, so each state's items add to the rows already
                // shown.
                adapter.addItems(state.items)

                // The empty view shows only when no rows are shown, so an empty later batch keeps
                // the rows.
                if (adapter.itemCount == 0) {
                    updateEmptyView(state.areFiltersSelected, readListType())
                    viewBinding.noItemsView.show()
                } else {
                    viewBinding.noItemsView.hide()
                }
            }
        }

        // The footer and end-of-list loading are active only while canLoadMore is true. Each
        // change also clears the pending guard so another load can fire.
        observeInFragment(viewModel.canLoadMore) {
            loadMoreAdapter.setShowFooter(it)
            scrollListener.setEnabled(it)
            scrollListener.resetLoadPending()
        }
    }

    /**
     * Filters take precedence: with filters selected, the filtering text shows whatever the list
     * type. Otherwise All gets its own text and My falls to the last branch.
     */
    private fun updateEmptyView(isFiltering: Boolean, listType: ListType) = with(viewBinding.noItemsView) {
        if (isFiltering) {
            setSubtitle(R.string.label_empty_filtering_taskset_subtitle)
            setTitle(R.string.label_empty_filtering_taskset_title)
        } else if (listType == ListType.All) {
            setSubtitle(R.string.label_empty_all_taskset_subtitle)
            setTitle(R.string.label_empty_all_taskset_title)
        } else {
            setSubtitle(R.string.label_empty_taskset_subtitle)
            setTitle(R.string.label_empty_taskset_title)
        }
    }

    companion object {
        private const val KEY_LIST_TYPE_ARG = "list_type_key"

        /**
         * Stores the enum under KEY_LIST_TYPE_ARG, where readListType looks it up.
         */
        fun newInstance(type: ListType): TasksetListFragment = TasksetListFragment().apply {
            arguments = bundleOf(
                KEY_LIST_TYPE_ARG to type,
            )
        }
    }
}
