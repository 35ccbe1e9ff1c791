package feature.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.NavDestinations
import app.result.AppError
import app.router.HuntRouter
import app.session.ActiveHuntSessionHandler
import deeplink.DeepLink
import app.usecase.OpenDeepLinkUseCase
import app.util.orFalse
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.UserSessionState
import nodes.woopapp.domain.model.hunt.ShortHunt
import nodes.woopapp.domain.model.HuntSessionRole
import ui.base.ConfigurableLiveData

class UserHomeCoordinator(
    private val router: HuntRouter,
    private val activeHuntSessionHandler: ActiveHuntSessionHandler,
    private val openDeepLinkUseCase: OpenDeepLinkUseCase
) : ViewModel() {

    sealed class UiState {
        data class Fail(val error: AppError) : UiState()
        /**
         * True leads to the create flow, false to the join flow.
         */
        data class SelectHuntFlow(val shouldNavigateToCreate: Boolean) : UiState()
        object ShowJoinPrompt : UiState()
        object ShowParticipantHunt : UiState()
        object ShowOwnerHunt : UiState()
    }

    private var job: Job? = null
    val state = ConfigurableLiveData<UiState>()

    init {
        // Routes to the right screen as soon as the coordinator is created, if a session already
        // exists.
        navigateForSession()
    }

    // Waits for the session handler to report true, then moves on and stops listening
    private fun subscribeToSessionUpdates() {
        // navigateForSession can run many times (refresh, onSessionChanged), so the earlier
        // collector is stopped first to avoid stacking them.
        cancelSessionUpdates()
        // A separate job lets the updates be cancelled without cancelling the rest of
        // viewModelScope.
        val job = SupervisorJob()
        this.job = job

        viewModelScope.launch(job) {
            activeHuntSessionHandler
                .sessionActiveUpdates()
                .collect {
                    // A null update counts as false, so only an explicit true moves on.
                    if (it.orFalse()) {
                        activeHuntSessionHandler
                            .currentUser()
                            ?.let {
                                // Only participants get the join prompt, but every role, including
                                // no current user, goes to the leaderboard.
                                if (it.huntSessionRole == HuntSessionRole.Participant) {
                                    state.value = UiState.ShowJoinPrompt
                                }
                            }
                        router.replaceScreen(NavDestinations.getLeaderboardScreen())
                        // Cancelling from inside collect ends this coroutine, so later updates are
                        // ignored.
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
        // With no session, nothing navigates and no updates are collected.
        val session = activeHuntSessionHandler.currentSession()

        if (session != null) {
            val state = session.latestCondition.state
            when (state) {
                UserSessionState.Created -> {
                    router.navigateTo(NavDestinations.getStartGameScreen())
                }
                UserSessionState.Started, UserSessionState.Completed -> {
                    router.navigateTo(NavDestinations.getActiveGameScreen())
                }
                else -> {
                    // do nothing
                }
            }

            // Subscribes for every session state, including those that caused no navigation.
            subscribeToSessionUpdates()
        }
    }

    private fun navigateToHunt(hunt: ShortHunt) {
        router.navigateStack(
            arrayOf(
                NavDestinations.getHuntTabsScreen(),
                NavDestinations.huntDetailScreen(hunt)
            ),
            true
        )
    }

    private fun navigateToTaskset(taskset: Taskset) {
        router.navigateStack(
            arrayOf(
                NavDestinations.getTasksetTabsScreen(),
                NavDestinations.tasksetSettingsScreen(taskset, true, true, true)
            ),
            true
        )
    }

    fun onCreateHuntClicked() {
        state.value = UiState.SelectHuntFlow(true)
    }

    fun onJoinHuntClicked() {
        state.value = UiState.SelectHuntFlow(false)
    }

    fun onSessionChanged(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            navigateForSession()
        }
    }

    fun onHuntClicked() {
        val user = activeHuntSessionHandler.currentUser()
        if (user != null) {
            // A null isActive is treated as inactive, so the prompt is chosen by role.
            if (user.huntSession.isActive.orFalse()) {
                router.navigate(NavDestinations.getUserHomeScreen())
            } else {
                if (user.huntSessionRole.isOwner) {
                    state.value = UiState.ShowOwnerHunt
                } else {
                    state.value = UiState.ShowParticipantHunt
                }
            }
        } else {
            router.navigate(NavDestinations.getUserHomeScreen())
        }
    }

    fun onLeaveHuntConfirmed() {
        viewModelScope.launch {
            activeHuntSessionHandler
                .leaveHunt()
                .doOnFailure { state.value = UiState.Fail(it) }
            // Runs even when leaving fails, after the Fail state has been set.
            router.navigate(NavDestinations.getUserHomeScreen())
            cancelSessionUpdates()
        }
    }

    fun onStopHuntConfirmed() {
        viewModelScope.launch {
            activeHuntSessionHandler
                .stopHunt()
                .doOnFailure { state.value = UiState.Fail(it) }
                .doOnSuccess { cancelSessionUpdates() }
        }
    }

    fun refresh() {
        // Called after joining a game to pick up the new session.
        navigateForSession()
    }

    fun openDeepLink(deepLink: DeepLink) {
        viewModelScope.launch {
            openDeepLinkUseCase
                .openDeepLink(deepLink)
                .collect {
                    when (it) {
                        is OpenDeepLinkUseCase.Result.OpenHuntFlow -> {
                            // Goes home first so the hunt or taskset screens stack on top of it.
                            navigateHome()
                            navigateToHunt(it.shortHunt)
                        }
                        is OpenDeepLinkUseCase.Result.OpenTasksetFlow -> {
                            navigateHome()
                            navigateToTaskset(it.taskset)
                        }
                        is OpenDeepLinkUseCase.Result.Failure -> {
                            state.value = UiState.Fail(it.error)
                        }
                    }
                }
        }
    }
}
