/*
 * Connects an active hunt game to a map screen. At construction it reads the hunt session and user
 * session from the handler, and only if both exist does it start collecting ActiveGameUseCase
 * effects, run setup and watch the user session state. Effects become ViewEvents on a replaying
 * shared flow, text held in state flows, or navigation to a task screen whose answer comes back
 * through a router subscription into submitAnswer. Location updates start only after
 * onLocationPermissionGranted and go to the use case and the map, until a Completed session state
 * cancels them and emits completedEvent.
 */
package app.hunt

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.common.toEmptyString
import app.format.formatDistance
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.navigation.Subscription
import app.result.AppError
import app.session.ActiveHuntSessionHandler
import app.usecase.ActiveGameUseCase
import app.usecase.ActiveGameUseCase.Effect
import app.usecase.ObserveLocationUseCase
import app.usecase.UserSessionStateFlowUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import nodes.woopapp.R
import nodes.woopapp.core.AndroidApp
import nodes.woopapp.domain.model.Answer
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.HuntSessionAndUser
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState

class ActiveGameViewModel(
    activeHuntSessionHandler: ActiveHuntSessionHandler,
    private val locationUpdates: ObserveLocationUseCase,
    private val userSessionStateFlow: UserSessionStateFlowUseCase,
    private val activeGame: ActiveGameUseCase,
    private val router: HuntRouter,
    application: Application,
) : AndroidViewModel(application) {
    /**
     * Kept so a repeated permission grant replaces the location collector instead of adding a
     * second one, and so completion can stop it.
     */
    private var locationJob: Job? = null
    /**
     * Only one answer listener exists at a time; it is cancelled before each new task screen
     * opens.
     */
    private var answerSubscription: Subscription? = null

    /**
     * Replays the last 10 events to any new collector, which is why onGoToNextTreasure clears the
     * replay cache.
     */
    val events = MutableSharedFlow<ViewEvent>(10)
    val title = MutableStateFlow(String.toEmptyString())
    val instructionText = MutableStateFlow(String.toEmptyString())
    /**
     * Replay of 1 lets a collector that subscribes after completion still receive it.
     */
    val completedEvent = MutableSharedFlow<Boolean>(1)
    val isOwner = MutableStateFlow(false)
    val selectedPostMessage = MutableSharedFlow<String>(1)
    /**
     * The emitted Any carries no data; only the emission itself matters.
     */
    val locationError: MutableSharedFlow<Any> = MutableSharedFlow(1)


    /**
     * If either session is null, nothing is subscribed and every flow keeps its initial value.
     */
    init {
        val huntSessionAndUser = activeHuntSessionHandler.huntSessionAndUser
        val userSession = activeHuntSessionHandler.userSession
        if (huntSessionAndUser != null && userSession != null) {
            isOwner.value = huntSessionAndUser.huntSessionRole.isOwner()
            subscribeToUseCaseUpdates(huntSessionAndUser, userSession)
            title.tryEmit(huntSessionAndUser.huntSession.hunt.title)
            subscribeToUserSessionStateUpdates(
                huntSessionAndUser.huntSession.id,
                userSession.id
            )
        }
    }

    private fun goToTaskScreen(screen: Effect.OpenGameTaskScreen) {
        // The previous listener is dropped before subscribing again.
        answerSubscription?.cancel()
        // The task screen reports the given answer and its text back under this key
        answerSubscription = router.subscribe("answer_value") {
            viewModelScope.launch {
                // The payload is cast to a pair of the answer and its text, passed to submitAnswer
                // in that order.
                val answerResult = it as Pair<Answer, String>
                activeGame.submitAnswer(answerResult.first, answerResult.second)
            }
        }
        // The subscription is registered before navigating, so the task screen's reply has a
        // listener waiting.
        router.navigate(NavDestinations.taskPagerScreen(screen.treasureIndex, screen.task))
    }

    fun onGoToNextTreasure() {
        // The answered dialog must not replay when the map's view comes back (after a task screen).
        events.resetReplayCache()
        viewModelScope.launch { activeGame.completeSelected() }
    }

    fun onLocationPermissionGranted() {
        locationJob?.cancel()
        locationJob = viewModelScope.launch {
            locationUpdates.observeLocation()
                .catch {
                    locationError.emit(Any())
                }
                .collect { geoPoint ->
                    activeGame.onLocationUpdate(geoPoint)
                    // The use case sees each point before the map does.
                    events.tryEmit(ViewEvent.LocationUpdate(geoPoint))
                }
        }
    }

    fun onTreasureMarkerClick(treasure: CompletableTreasure) {
        viewModelScope.launch {
            activeGame.selectTreasure(treasure)
        }
    }

    private fun subscribeToUseCaseUpdates(huntSessionAndUser: HuntSessionAndUser, userSession: UserSession) {
        // Resources are read once and reused for every string built from an effect.
        val resources = getApplication<AndroidApp>().resources
        viewModelScope.launch {
            activeGame
                .getEffects()
                .collect {
                    // Each effect goes to exactly one output: instructionText, events,
                    // selectedPostMessage or navigation. For example, TreasureCompleted with index
                    // 3 formats label_post_number with "3" as the dialog title and puts the
                    // username into label_hurry_on_next.
                    when (val effect = it) {
                        Effect.Idle -> {
                            instructionText.value =
                                resources.getString(R.string.label_select_next_treasure)
                        }

                        is Effect.RenderTreasures -> events.tryEmit(ViewEvent.RenderTreasures(effect.treasures))
                        is Effect.SelectTreasureMarker -> events.tryEmit(ViewEvent.SelectTreasureMarker(effect.treasure))
                        is Effect.RenderDistanceToTreasure ->
                            instructionText.value =
                                resources.getString(
                                    R.string.label_next_post,
                                    formatDistance(effect.distanceMeters, resources),
                                )

                        is Effect.TreasureCompleted ->
                            events.tryEmit(
                                ViewEvent.ShowTreasureCompletedDialog(
                                    resources.getString(
                                        R.string.label_post_number,
                                        effect.treasureIndex.toString(),
                                    ),
                                    resources.getString(
                                        R.string.label_hurry_on_next,
                                        effect.username,
                                    )
                                )
                            )

                        is Effect.TreasureSelected -> selectedPostMessage.tryEmit(
                            resources.getString(
                                R.string.label_post_is_selected,
                                effect.treasureIndex.toString(),
                            )
                        )

                        is Effect.OpenGameTaskScreen -> goToTaskScreen(effect)
                    }
                }
        }
        // The effect collector is launched before setup, so effects produced during setup already
        // have a collector.
        viewModelScope.launch {
            activeGame.setup(
                huntSessionAndUser.huntSession.id,
                huntSessionAndUser.huntSession.hunt,
                userSession,
            )
        }
    }

    private fun subscribeToUserSessionStateUpdates(huntSessionId: String, userSessionId: String) {
        viewModelScope.launch {
            userSessionStateFlow
                .observeUserSessionState(huntSessionId, userSessionId)
                .collect {
                    // Every state except Completed is ignored.
                    if (it == UserSessionState.Completed) {
                        // Location collection is cancelled first, so no location events follow
                        // completion.
                        locationJob?.cancel()
                        completedEvent.emit(true)
                    }
                }
        }
    }

    /**
     * Events for the map screen, delivered through the events flow.
     */
    sealed class ViewEvent {
        data class Fail(val error: AppError) : ViewEvent()
        data class LocationUpdate(val geoPoint: GeoPoint) : ViewEvent()
        /**
         * Holds the already formatted title and feedback text for the completed-treasure dialog.
         */
        data class ShowTreasureCompletedDialog(val title: String, val feedbackText: String) : ViewEvent()
        data class RenderTreasures(val treasures: List<CompletableTreasure>) : ViewEvent()
        data class SelectTreasureMarker(val treasure: CompletableTreasure) : ViewEvent()
    }
}
