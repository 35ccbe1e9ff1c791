/*
 * Decides where a signed-in user goes from home, based on the active hunt session, and reports
 * choices to the UI through one state stream. At creation, and on every refresh or requested
 * session change, it reads the current session, routes by its condition and starts watching for
 * the session to end. That watcher lives in a single job field, so each new subscription replaces
 * the previous one. Click handlers turn the session's activity and role into UI states, confirm
 * handlers run leave or stop operations, and deep-link results become home-then-stack navigation.
 */
package feature.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.NavDestinations
import app.result.AppError
import app.navigation.HuntRouter
import app.session.ActiveHuntSessionHandler
import deeplink.DeepLink
import app.usecase.OpenDeepLinkUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.UserSessionState
import nodes.woopapp.domain.model.hunt.ShortHunt
import nodes.woopapp.domain.model.HuntSessionRole
import ui.base.ConfigurableLiveData
import ui.base.DispatchMode

class UserHomeCoordinator(
    private val router: HuntRouter,
    private val activeHuntSessionHandler: ActiveHuntSessionHandler,
    private val openDeepLinkUseCase: OpenDeepLinkUseCase
) : ViewModel() {

    sealed class UiState {
        /**
         * Carries the error from a leave, stop or deep-link operation.
         */
        data class Fail(val error: AppError) : UiState()
        /**
         * True leads to the create flow, false to the hunt list.
         */
        data class SelectHuntFlow(val shouldNavigateToCreate: Boolean) : UiState()
        object ShowJoinPrompt : UiState()
        object ShowParticipantHunt : UiState()
        object ShowOwnerHunt : UiState()
    }

    /**
     * Holds the SupervisorJob of the current session-end watcher, or null before the first
     * subscription; it is never reset after cancel, so later cancels simply repeat on a finished
     * job.
     */
    private var job: Job? = null
    val state = ConfigurableLiveData<UiState>(DispatchMode.PreferFirstObserver)

    init {
        // Because this runs at construction, a coordinator created while a session already exists
        // routes to the matching game screen at once.
        navigateForSession()
    }

    // Waits for the session handler to report true, then moves on and stops listening
    private fun subscribeToSessionUpdates() {
        // Cancelling first keeps at most one collector alive, so repeated refreshes do not stack
        // duplicate navigations.
        cancelSessionUpdates()
        val job = SupervisorJob()
        this.job = job

        // Passing the job as context makes it the coroutine's parent instead of the scope's own
        // job, which is why onCleared cancels it explicitly.
        viewModelScope.launch(job) {
            activeHuntSessionHandler
                .sessionEndedUpdates()
                .collect {
                    // Comparing with true skips both false and null emissions.
                    if (it == true) {
                        activeHuntSessionHandler
                            .currentHuntSessionAndUser()
                            ?.let {
                                // Only participants get the join prompt; other roles move on
                                // without a state change.
                                if (it.huntSessionRole == HuntSessionRole.Participant) {
                                    state.setValue(UiState.ShowJoinPrompt)
                                }
                            }
                        // Runs for any role, even when no session and user are found.
                        router.replaceScreen(NavDestinations.gameBoardScreen)
                        // Cancelling its own job stops this collection, so a session end is
                        // handled only once.
                        cancelSessionUpdates()
                    }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelSessionUpdates()
    }

    private fun cancelSessionUpdates() {
        job?.cancel()
    }

    private fun navigateHome() {
        router.navigate(null)
    }

    private fun navigateForSession() {
        val session = activeHuntSessionHandler.currentSession()

        if (session != null) {
            // For example, Created opens the start screen and Started or Completed the active game
            // screen; any other state keeps the current screen but still subscribes below.
            when (session.latestCondition.state) {
                UserSessionState.Created -> {
                    router.navigateTo(NavDestinations.startGameScreen)
                }
                UserSessionState.Started, UserSessionState.Completed -> {
                    router.navigateTo(NavDestinations.activeGameScreen)
                }
                else -> {
                    // do nothing
                }
            }

            subscribeToSessionUpdates()
        }
    }

    private fun navigateToHunt(hunt: ShortHunt) {
        // The tabs screen comes first and the hunt's detail screen second in the stack handed to
        // the router.
        router.navigateStack(
            arrayOf(
                NavDestinations.huntTabsScreen,
                NavDestinations.huntDetailScreen(hunt)
            ),
            true
        )
    }

    private fun navigateToTaskset(taskset: Taskset) {
        router.navigateStack(
            arrayOf(
                NavDestinations.tasksetTabsScreen,
                NavDestinations.tasksetSettingsScreen(taskset, true, true, true)
            ),
            true
        )
    }

    fun onCreateHuntClicked() {
        state.setValue(UiState.SelectHuntFlow(true))
    }

    fun onFindHuntClicked() {
        state.setValue(UiState.SelectHuntFlow(false))
    }

    fun onSessionChanged(shouldRefresh: Boolean) {
        // Only a true flag re-reads the session; false does nothing.
        if (shouldRefresh) {
            navigateForSession()
        }
    }

    fun onHuntClicked() {
        // A missing session and an inactive one both fall back to the user home screen; only an
        // active session shows a hunt, and the owner check picks which state.
        val user = activeHuntSessionHandler.currentHuntSessionAndUser()
        if (user != null) {
            if (!user.huntSession.isActive) {
                router.navigate(NavDestinations.userHomeScreen)
            } else {
                if (user.huntSessionRole.isOwner()) {
                    state.setValue(UiState.ShowOwnerHunt)
                } else {
                    state.setValue(UiState.ShowParticipantHunt)
                }
            }
        } else {
            router.navigate(NavDestinations.userHomeScreen)
        }
    }

    fun onLeaveHuntConfirmed() {
        viewModelScope.launch {
            // Navigation and cancelling the watcher run after leaveHunt returns whether it failed
            // or not, so a failure both emits Fail and leaves the screen.
            activeHuntSessionHandler
                .leaveHunt()
                .doOnFailure { state.setValue(UiState.Fail(it)) }
            router.navigate(NavDestinations.userHomeScreen)
            cancelSessionUpdates()
        }
    }

    fun onStopHuntConfirmed() {
        viewModelScope.launch {
            // Success sets no state and navigates nowhere here.
            activeHuntSessionHandler
                .stopHunt()
                .doOnFailure { state.setValue(UiState.Fail(it)) }
        }
    }

    fun refresh() {
        navigateForSession()
    }

    fun openDeepLink(deepLink: DeepLink) {
        viewModelScope.launch {
            // Each call starts its own collector, and every emitted result is handled as it
            // arrives, so one deep link can trigger several navigations.
            openDeepLinkUseCase
                .openDeepLink(deepLink)
                .collect {
                    when (it) {
                        is OpenDeepLinkUseCase.Result.OpenHuntFlow -> {
                            // Both the hunt and taskset branches call navigateHome before pushing
                            // their stack.
                            navigateHome()
                            navigateToHunt(it.shortHunt)
                        }
                        is OpenDeepLinkUseCase.Result.OpenTasksetFlow -> {
                            navigateHome()
                            navigateToTaskset(it.taskset)
                        }
                        is OpenDeepLinkUseCase.Result.Fail -> {
                            state.setValue(UiState.Fail(it.error))
                        }
                    }
                }
        }
    }
}
