/*
 * Hosts a two-page pager holding a hunt list and a map, plus a tag filter button, and hands every
 * button tap to HuntsTabViewModel. In onViewCreated it wires the buttons and pager, starts
 * observing, and then passes the list type from its arguments to the view model. The view model's
 * listMode decides which page is shown and which of the list and map buttons is visible. Its
 * uiEvents open the filter sheet, relabel the filter button and show error snackbars. Chosen tags
 * come back as a fragment result under "select_tags" and return to the view model.
 */
package hunt.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.hide
import app.common.observeInFragment
import app.common.show
import app.map.cluster.HuntsMapFragment
import app.taskset.list.ListType
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import nodes.woopapp.R
import app.ui.binding.HuntsTabBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import tagselector.TagSelectorType
import tagselector.TagsSelectorSheet
import ui.base.getEnumExtra
import ui.base.setupTabsWithPager
import ui.base.toErrorMessage

/**
 * Display children fragments for listType and HuntsMapFragment.
 */
class HuntsTabFragment : Fragment(R.layout.fragment_hunts_tab) {
	private val viewBinding: HuntsTabBinding by viewBinding { fragment: Fragment ->
		HuntsTabBinding.bind(fragment.requireView())
	}

	private val viewModel: HuntsTabViewModel by viewModel()

	/**
	 * These indexes must match both the pager factory below and the listMode observer, or the
	 * buttons would switch to the wrong page.
	 */
	private val listPageIndex = 0
	private val mapPageIndex = 1

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
		observeState()
		// Runs last so the buttons and observers are in place when the view model emits its first
		// count event and starts fetching.
		viewModel.applyListType(listType = readListType())
	}

	// PRIVATE
	private fun readListType(): ListType = arguments.getEnumExtra(key = KEY_LIST_TYPE, fallback = ListType.All)

	private fun setupViews() {
		viewBinding.filterButton.setOnClickListener { viewModel.showFilter() }

		viewBinding.mapButton.setOnClickListener { viewModel.showMapMode() }

		viewBinding.listButton.setOnClickListener { viewModel.showListMode() }

		// User swiping is off, so pages change only through listMode; with 2 pages only
		// positions 0 and 1 occur.
		setupTabsWithPager(viewPager2 = viewBinding.sectionsPager, isUserInputEnabled = false, offscreenPageLimit = 2) { position ->
			when (position) {
				// Both the list page and the fallback branch take the list type read from the
				// arguments, which defaults to ListType.All.
				listPageIndex -> HuntListFragment.newInstance(type = readListType())
				mapPageIndex -> HuntsMapFragment()
				else -> HuntListFragment.newInstance(type = readListType())
			}
		}
	}

	private fun showTagFilter(selectedTags: List<String>) {
		// The listener is registered on the parent manager with this fragment as lifecycle owner,
		// under the same key the sheet is shown with. Registering again for that key replaces the
		// earlier listener, so repeated taps do not stack callbacks.
		parentFragmentManager.setFragmentResultListener("select_tags", this) { _, bundle ->
			val tags = TagsSelectorSheet.getSelectedTagsFromResult(bundle)
			viewModel.applyTags(tags = tags)
		}
		TagsSelectorSheet.newInstance(selectedTags, TagSelectorType.Filter, enableLimit = true)
			.show(parentFragmentManager, "select_tags")
	}

	// PRIVATE: OBSERVING STATE
	private fun observeState() {
		observeInFragment(liveData = viewModel.uiEvents) {
			handleUiEvent(evt = it)
		}

		// For example, Map hides the map button, shows the list button and moves the pager to page
		// 1. List does the reverse and moves to page 0.
		observeInFragment(liveData = viewModel.listMode) { listMode ->
			if (listMode == HuntsTabViewModel.HuntsListMode.List) {
				viewBinding.listButton.hide()
				viewBinding.mapButton.show()
				viewBinding.sectionsPager.currentItem = listPageIndex
			} else {
				viewBinding.listButton.show()
				viewBinding.mapButton.hide()
				viewBinding.sectionsPager.currentItem = mapPageIndex
			}
		}
	}

	private fun handleUiEvent(evt: HuntsTabViewModel.UiEvent) {
		when (evt) {
			is HuntsTabViewModel.UiEvent.ShowFilterFragment -> showTagFilter(selectedTags = evt.selectedTags)
			is HuntsTabViewModel.UiEvent.RenderSelectedFiltersCount -> renderFilterCount(filterCount = evt.count)
			is HuntsTabViewModel.UiEvent.Fail -> {
				val errorMessage = requireContext().toErrorMessage(evt.error)
				Snackbar.make(viewBinding.root, errorMessage, Snackbar.LENGTH_LONG)
					.show()
			}
		}
	}

	private fun renderFilterCount(filterCount: Int) {
		// With a count of 3 the label is the button_filter string followed by " (3)". A count of
		// zero or less shows the plain string.
		viewBinding.filterButton.text = if (filterCount > 0) {
			"${getString(R.string.button_filter)} ($filterCount)"
		} else {
			getString(R.string.button_filter)
		}
	}

	companion object {
		private const val KEY_LIST_TYPE = "list_type_key"

		/**
		 * The list type goes into the arguments bundle so the framework restores it with the
		 * fragment. readListType reads it back with ListType.All as the fallback.
		 */
		fun newInstance(listType: ListType): HuntsTabFragment {
			val fragment = HuntsTabFragment()
			fragment.arguments = bundleOf(KEY_LIST_TYPE to listType)
			return fragment
		}
	}
}
