/*
 * Holds the tab's list type and tag filter, and turns GetHuntsUseCase's flow into list state and
 * one-shot UI events. applyListType and applyTags each store their criterion, publish the tag
 * count and restart the fetch. showFilter, the two mode setters and openHunt only emit an event,
 * switch the mode or navigate.
 */
package hunt.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.NavDestinations
import app.result.AppError
import app.navigation.HuntRouter
import app.taskset.list.ListType
import app.usecase.GetHuntsUseCase
import app.usecase.GetHuntsUseCase.HuntsState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import nodes.woopapp.domain.model.hunt.ShortHunt
import ui.base.ItemsListState

class HuntsTabViewModel(
	private val router: HuntRouter,
	private val useCase: GetHuntsUseCase
) : ViewModel() {
	enum class HuntsListMode { List, Map }

	sealed class UiEvent {
		data class ShowFilterFragment(val selectedTags: List<String>) : UiEvent()
		data class RenderSelectedFiltersCount(val count: Int) : UiEvent()
		data class Fail(val error: AppError) : UiEvent()
	}

	/**
	 * As plain LiveData this keeps its last event, so an observer that attaches later receives the
	 * most recent event again.
	 */
	val uiEvents = MutableLiveData<UiEvent>()
	val huntsState = MutableLiveData(ItemsListState<ShortHunt>(isLoading = true))
	val listMode = MutableLiveData(HuntsListMode.List)

	/**
	 * applyTags replaces this list as a whole. An empty list means no filter, and
	 * areFiltersSelected is then false.
	 */
	private var selectedTags: List<String> = emptyList()
	private var listType = ListType.All
	/**
	 * Keeps a reference so that only one collection of the use case flow runs at a time.
	 */
	private var fetchJob: Job? = null

	private fun fetchHunts() {
		fetchJob?.cancel()
		fetchJob = viewModelScope.launch {
			// Each call cancels the previous collection and starts a new one using the current
			// listType and selectedTags. A Fail state goes only to uiEvents and leaves huntsState
			// at its last value.
			useCase.launch(listType, selectedTags).collect { state ->
				when (state) {
					HuntsState.Loading -> huntsState.value = ItemsListState(
						isLoading = true
					)
					HuntsState.Empty -> huntsState.value = ItemsListState(
						isLoading = false,
						areFiltersSelected = selectedTags.any()
					)
					is HuntsState.ContentReady -> huntsState.value = ItemsListState(
						isLoading = false,
						areFiltersSelected = selectedTags.any(),
						items = state.listItems
					)
					is HuntsState.Fail -> uiEvents.value = UiEvent.Fail(state.error)
				}
			}
		}
	}

	// PUBLIC
	fun applyListType(listType: ListType) {
		this.listType = listType
		// The count comes from the tags already stored, so changing the list type with two tags
		// selected still shows 2.
		uiEvents.value = UiEvent.RenderSelectedFiltersCount(selectedTags.size)
		fetchHunts()
	}

	fun showFilter() {
		uiEvents.value = UiEvent.ShowFilterFragment(selectedTags)
	}

	/**
	 * An empty list clears the filter, and the published count of 0 restores the plain button
	 * label.
	 */
	fun applyTags(tags: List<String>) {
		this.selectedTags = tags
		uiEvents.value = UiEvent.RenderSelectedFiltersCount(tags.size)
		fetchHunts()
	}

	fun openHunt(item: ShortHunt) {
		router.navigateTo(NavDestinations.huntDetailScreen(item))
	}

	fun showListMode() {
		listMode.value = HuntsListMode.List
	}

	fun showMapMode() {
		listMode.value = HuntsListMode.Map
	}
}
