/*
 * Loads pages of tasksets for one list type through GetTasksetsUseCase and exposes the list state,
 * a load-more flag, a refresh signal and one-off UI events as LiveData. fetchTasksets hands the
 * use case the current page, the list type and the selected tags. It then maps each emitted state
 * onto that LiveData. applyTags, openTaskset and refreshTasksets all clear currentPage and post
 * refreshSignal, so the next fetch starts over. In edit mode, opening a taskset subscribes to the
 * router's "edit_taskset_finished" message to return to the tab screen, and that subscription is
 * cancelled when the view model is cleared.
 */
package app.taskset.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.NavDestinations
import app.result.AppError
import app.usecase.GetTasksetsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.navigation.HuntRouter
import app.navigation.Subscription
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.paging.Page
import ui.base.ConfigurableLiveData
import ui.base.ItemsListState

class TasksetsTabViewModel(
    private val listType: ListType,
    private val editMode: Boolean,
    private val router: HuntRouter,
    private val useCase: GetTasksetsUseCase
) : ViewModel() {

    /**
     * Holds the page last received and is passed to the next fetch, which lets loadMore continue
     * from it. Null means start from the beginning.
     */
    private var currentPage: Page<Taskset>? = null
    val uiEvents = ConfigurableLiveData<UiEvent>()
    /**
     * Starts in the loading state.
     */
    val tasksetsState = MutableLiveData(ItemsListState<Taskset>(true))
    /**
     * Each post is a fresh Any, so observers react to the change itself and not to the value.
     */
    val refreshSignal = MutableLiveData<Any>()
    val canLoadMore = MutableLiveData<Boolean>(false)
    private var editFinishedSubscription: Subscription? = null
    private var fetchJob: Job? = null
    private var selectedTags: List<String> = listOf()

    fun loadMore() {
        fetchTasksets()
    }

    override fun onCleared() {
        super.onCleared()
        editFinishedSubscription?.cancel()
    }

    fun fetchTasksets() {
        // The count is posted before every fetch. For example, two selected tags give 2, and the
        // fragment shows the label with " (2)".
        uiEvents.setValue(UiEvent.RenderSelectedFiltersCount(selectedTags.size))
        // A newer fetch replaces an unfinished one, so stale results can't overwrite the list.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            useCase.launch(currentPage, listType, selectedTags)
                .collect(object : FlowCollector<GetTasksetsUseCase.State> {
                    override suspend fun emit(value: GetTasksetsUseCase.State) {
                        // Loading and Empty carry no data and are compared by equality, while
                        // ContentReady and Fail are matched with is to read their fields.
                        if (value == GetTasksetsUseCase.State.Loading) {
                            tasksetsState.value = ItemsListState(true)
                        } else if (value == GetTasksetsUseCase.State.Empty) {
                            tasksetsState.value = ItemsListState(
                                areFiltersSelected = selectedTags.isNotEmpty(),
                                items = listOf()
                            )
                        } else if (value is GetTasksetsUseCase.State.ContentReady) {
                            // Storing the page here is what a later loadMore passes back to the
                            // use case.
                            currentPage = value.page
                            // Stays true until the last page is reached.
                            canLoadMore.value = !value.page.hasReachedLast
                            tasksetsState.value = ItemsListState(
                                areFiltersSelected = selectedTags.isNotEmpty(),
                                items = value.page.items
                            )
                        } else if (value is GetTasksetsUseCase.State.Fail) {
                            // A failure turns load-more off, and the error reaches the fragment as
                            // a Fail event.
                            canLoadMore.value = false
                            uiEvents.setValue(UiEvent.Fail(value.error))
                        }
                    }
                })
        }
    }

    fun showFilters() {
        uiEvents.setValue(UiEvent.ShowFilterFragment(selectedTags))
    }

    fun applyTags(tags: List<String>) {
        selectedTags = tags
        refreshSignal.value = Any()
        // Load-more stays off until the first page for the new tags arrives.
        canLoadMore.value = false
        currentPage = null
        fetchTasksets()
    }

    /**
     * One-off events that the fragment's handleEvent turns into a dialog, button text or snackbar.
     */
    sealed class UiEvent {
        data class ShowFilterFragment(val selectedTags: List<String>) : UiEvent()
        data class Fail(val error: AppError) : UiEvent()
        data class RenderSelectedFiltersCount(val count: Int) : UiEvent()
    }

    fun openTaskset(item: Taskset) {
        if (editMode) {
            // Cancels any earlier subscription so repeated opens keep only one active listener.
            editFinishedSubscription?.cancel()
            editFinishedSubscription = router.subscribe("edit_taskset_finished") {
                router.backTo(NavDestinations.tasksetTabsScreen)
            }
        }
        router.navigate(
            NavDestinations.tasksetSettingsScreen(
                item,
                enableEdit = true,
                isInEditHuntMode = editMode
            )
        )
        // Clears paging and signals a refresh without fetching, so the next fetch starts from the
        // first page.
        currentPage = null
        refreshSignal.value = Any()
        canLoadMore.value = false
    }

    /**
     * Unlike applyTags, this leaves canLoadMore and the selected tags unchanged.
     */
    fun refreshTasksets() {
        refreshSignal.value = Any()
        // A list view made after this sees Loading, not the last batch from before, again.
        tasksetsState.value = ItemsListState(true)
        currentPage = null
        fetchTasksets()
    }
}
