/*
 * Drives the start-game screen of a hunt session by merging two streams, the active session and
 * its participant list, into one screen state, and moves the user into the active game. Both
 * streams are collected in viewModelScope from init, and only when a current session exists at
 * construction. Each emission stores its data and calls refresh, which rebuilds uiState from the
 * latest of both. Stream errors and failed starts are posted to events as Fail, and ownerSignal is
 * posted once in init for owners.
 */
package app.startgame

import app.navigation.NavDestinations
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.GameParticipantsFlowUseCase
import ui.base.ConfigurableLiveData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.navigation.HuntRouter
import nodes.woopapp.R
import nodes.woopapp.domain.model.HuntSessionAndUser
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState
import app.common.toEmptyString
import app.common.hasMoreThanOne
import app.common.not
import app.session.ActiveHuntSessionHandler
import app.result.AppError

class StartGameViewModel(
    private val router: HuntRouter,
    private val activeHuntSessionHandler: ActiveHuntSessionHandler,
    private val gameParticipants: GameParticipantsFlowUseCase
) : ViewModel() {

    val events = ConfigurableLiveData<ViewEvent>()
    internal val uiState = MutableLiveData<StartGameScreenState>()
    val ownerSignal = MutableLiveData<Any>()

    /**
     * Set only by confirmStart and never reset. Once true, pin visibility depends only on gamePin
     * rather than on the participant count.
     */
    private var startConfirmed = false
    private var participants: List<UserSession> = emptyList()
    private var activeSession: HuntSessionAndUser? = null

    /**
     * With no current session at construction, nothing is collected, so uiState never gets a
     * value.
     */
    init {
        val session = activeHuntSessionHandler.currentHuntSessionAndUser()
        if (session != null) {
            if (session.huntSessionRole.isOwner()) {
                // Only owners get a value here; non-owners never see ownerSignal emit.
                ownerSignal.value = true
            }
            viewModelScope.launch {
                activeHuntSessionHandler.activeSessionFlow().catch {
                    events.setValue(ViewEvent.Fail(AppError.GeneralError(it)))
                }.collect {
                    activeSession = it
                    refresh()
                }
            }
            viewModelScope.launch {
                gameParticipants.getUserSessions(session.huntSession.id).catch {
                    events.setValue(ViewEvent.Fail(AppError.GeneralError(it)))
                }.collect {
                    participants = it
                    refresh()
                    // A participant follows the owner into the game once the owner has started it.
                    val states = it.associate { s -> s.owner.id to s.latestCondition.state }
                    // This check runs on every participant emission. For example, if the owner is
                    // Started and this user is still Created, the hunt is started for this user
                    // too.
                    if (states[session.huntSession.owner.id] == UserSessionState.Started && states[session.user.id] == UserSessionState.Created) onStartHuntClicked()
                }
            }
        }
    }

    private fun buildUiState() {

        // Until the session stream first emits, refresh leaves uiState untouched.
        val activeSession = activeSession ?: return

        val hunt = activeSession.huntSession.hunt
        val gamePin = activeSession.huntSession.gamePin

        // An owner with more than one participant gets the participants title, and an owner alone
        // gets the start-hunt title. A non-owner always gets the participant title, whatever the
        // count.
        val titleRes: Int = when {

            activeSession.huntSessionRole.isOwner() -> {

                if (participants.hasMoreThanOne()) {
                    R.string.label_game_paticipents_title
                } else {
                    R.string.label_start_hunt_title
                }

            }

            else -> {
                R.string.label_start_paticipent_title
            }
        }

        val subTitleRes: Int = when {

            activeSession.huntSessionRole.isOwner() -> {
                if (participants.hasMoreThanOne()) {
                    R.string.label_game_paticipents_subtitle
                } else {
                    R.string.label_press_start_hunting
                }
            }

            else -> {
                R.string.label_start_paticipent_subtitle
            }
        }

        // The pin is loading after confirmStart while no game pin exists.
        val pinLoading = gamePin == null && startConfirmed

        val huntTitle = hunt.title

        // For example, before confirmation with a pin and one participant, the pin is hidden;
        // after confirmStart, the same pin is shown.
        val showPin = when {
            startConfirmed -> gamePin != null
            else -> gamePin != null && participants.hasMoreThanOne()
        }
        // Falls back to String.toEmptyString() so the state never holds a null pin.
        val pinText = gamePin ?: String.toEmptyString()

        // The get-pin button is shown only while unconfirmed and while
        // participants.hasMoreThanOne() is false.
        val showGetPinButton = startConfirmed.not() && participants.hasMoreThanOne().not()

        val participantsList: List<ParticipantItem> =
            participants.map { ParticipantItem(it.owner.name, it.owner.isGuest, it.isMy) }

        // The arguments are positional, and several are Booleans, so they must follow
        // StartGameScreenState's parameter order; a swap would still compile.
        uiState.value = StartGameScreenState(
            pinLoading,
            titleRes,
            subTitleRes,
            huntTitle,
            showPin,
            pinText,
            showGetPinButton,
            participants.hasMoreThanOne(),
            participantsList,
            activeSession.huntSessionRole.isOwner()
        )
    }

    /**
     * The press only navigates back when no active session remains; otherwise it is ignored.
     */
    fun onBackPressed() {
        viewModelScope.launch {
            if (activeHuntSessionHandler.hasActiveSession().not()) {
                router.back()
            }
        }
    }

    fun confirmStart() {
        startConfirmed = true
        refresh()
    }

    /**
     * Called both from the UI and automatically from the participant stream. On success it
     * navigates to the active game screen; on failure it posts the error as Fail.
     */
    fun onStartHuntClicked() {
        viewModelScope.launch {
            activeHuntSessionHandler.startHunt()
                .doOnSuccess {
                    router.navigate(NavDestinations.activeGameScreen)
                }
                .doOnFailure { error ->
                    events.setValue(ViewEvent.Fail(error))
                }
        }
    }

    /**
     * Lets callers rebuild uiState from the stored session and participants without waiting for a
     * new emission.
     */
    fun refresh() {
        buildUiState()
    }

    sealed class ViewEvent {
        data class Fail(val error: AppError) : ViewEvent()
    }
}
