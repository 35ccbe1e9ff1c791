/*
 * Holds the state for the taskset details screen and turns its actions into router calls. Tasks
 * are published once from the taskset at creation, share visibility follows an async user lookup,
 * and sharing collects a deep link flow that yields either a link for the screen to share or an
 * error state.
 */
package details

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.base.ConfigurableLiveData
import kotlinx.coroutines.launch
import app.navigation.NavDestinations
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.Visibility
import app.result.AppError
import app.navigation.HuntRouter
import app.usecase.CreateDeepLinkUseCase
import app.usecase.CreateDeepLinkUseCase.DeepLinkResult
import app.usecase.GetUserUseCase

class TasksetDetailsViewModel(
    val taskset: Taskset,
    private val router: HuntRouter,
    private val createDeepLink: CreateDeepLinkUseCase,
    private val getUser: GetUserUseCase,
) : ViewModel() {

    val state: ConfigurableLiveData<UiState> = ConfigurableLiveData()
    val tasks: MutableLiveData<List<Task>> = MutableLiveData()
    val deepLink: MutableLiveData<Uri> = MutableLiveData()
    /**
     * Stays false unless the user lookup succeeds and canShare passes.
     */
    val shareVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        // Set synchronously, so observers get the tasks as soon as they subscribe; a failed user
        // lookup changes nothing.
        tasks.value = taskset.tasks
        viewModelScope.launch {
            getUser.getUser().doOnSuccess { user ->
                shareVisible.value = canShare(user)
            }
        }
    }

    /**
     * Example: a Public taskset with a VIP user gives true; a Private taskset gives false for any
     * user.
     */
    private fun canShare(user: User): Boolean =
        taskset.visibility == Visibility.Public && user.isVip

    fun addToHunt() {
        // Hands the taskset back under the key taskset_item.
        router.setResult("taskset_item", taskset)
    }

    fun navigateBack() = router.navigateBack()

    /**
     * When keepBackStack is true navigate is used; when false navigateReplace is used, both to a
     * copy of this taskset.
     */
    fun copyTaskset(keepBackStack: Boolean) {
        if (keepBackStack)
            router.navigate(
                NavDestinations.tasksetScreen(
                    item = taskset, isCopy = true
                )
            )
        else router.navigateReplace(
            NavDestinations.tasksetScreen(
                item = taskset, isCopy = true
            )
        )
    }

    /**
     * Uses the passed taskset, not the field.
     */
    fun createHunt(taskset: Taskset) =
        router.navigate(NavDestinations.tasksetEditScreen(taskset = taskset))

    fun navigateToEdit(taskset: Taskset) =
        router.navigate(NavDestinations.tasksetScreen(item = taskset))

    fun navigateToTask(task: Task) =
        router.navigate(NavDestinations.taskDetailScreen(item = task))

    fun shareTaskset() {
        viewModelScope.launch {
            // A share result without a short link is dropped; a failure becomes a Fail state.
            createDeepLink.launch(taskset).collect { result ->
                when (result) {
                    is DeepLinkResult.ShareDeepLinkFlow -> result.shortDynamicLink.shortLink?.let { deepLinkUri ->
                        deepLink.value = deepLinkUri
                    }
                    is DeepLinkResult.Fail -> {
                        state.setValue(UiState.Fail(result.error))
                    }
                }
            }
        }
    }

    /**
     * Fail is the only case, so observers act on errors alone.
     */
    sealed class UiState {
        data class Fail(val error: AppError) : UiState()
    }
}
