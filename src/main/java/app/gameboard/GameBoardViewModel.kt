/*
 * Shows the end-of-game board for the hunt session that the handler holds when this ViewModel is
 * created, and lets the user email the results. The init block caches the session id, publishes
 * the header and starts collecting participant results. Each emission goes through showResults,
 * which rebuilds the winner and the numbered player rows. onSendResultsClicked later reuses the
 * cached id and reports the outcome through state.
 */
package app.gameboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.CompletedGameParticipantsFlowUseCase
import app.usecase.SendHuntSessionEmailUseCase
import app.format.appendGuestLabel
import app.format.formatDuration
import app.common.toEmptyString
import app.result.AppError
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import nodes.woopapp.R
import nodes.woopapp.domain.model.GameBoardResults
import nodes.woopapp.feature.model.PlayerListItem
import ui.base.ConfigurableLiveData
import app.session.ActiveHuntSessionHandler

class GameBoardViewModel(
        activeHuntSessionHandler: ActiveHuntSessionHandler,
        private val completedGameParticipants: CompletedGameParticipantsFlowUseCase,
        private val sendHuntSessionEmail: SendHuntSessionEmailUseCase,
        application: Application
) : AndroidViewModel(application) {

    /**
     * Carries one-off outcomes of the send action: Fail wraps the error and SendResultsDone marks
     * success.
     */
    val state = ConfigurableLiveData<ViewState>()

    val headerTitle = MutableLiveData<HeaderTitle>()

    val winner = MutableLiveData<Winner>()

    val players = MutableLiveData<List<PlayerListItem>>()

    private val resources = application.resources

    /**
     * Stays null when no session was active at creation, which makes onSendResultsClicked do
     * nothing.
     */
    private var huntSessionId: String? = null

    init {
        // With no active session nothing is published and no collection starts, so every LiveData
        // stays without a value.
        activeHuntSessionHandler.huntSessionAndUser?.let {
            huntSessionId = it.huntSession.id
            headerTitle.value = HeaderTitle(it.huntSession.hunt.title, it.huntSessionRole.isOwner())

            // The collection runs in viewModelScope, so it ends when the ViewModel is cleared, and
            // each emission replaces winner and players as a whole.
            viewModelScope.launch {
                completedGameParticipants.launch(it.huntSession.id)
                        .collect(::showResults)
            }
        }
    }

    fun onSendResultsClicked() {
        // Uses the id cached in init rather than asking the handler again, so the email goes to
        // the session this board was opened for.
        huntSessionId?.let { sessionId ->
            viewModelScope.launch {
                sendHuntSessionEmail.launch(sessionId)
                        .doOnFailure { state.setValue(ViewState.Fail(it)) }
                        .doOnSuccess { state.setValue(ViewState.SendResultsDone) }
            }
        }
    }

    private fun showResults(results: GameBoardResults) {
        winner.value = Winner(results.winnerName, results.isCurrentUserWinner)
        // Rows are numbered from 1 in list order: the player at index 0 gets 1, and the one at
        // index 2 gets 3.
        players.value = results.players.mapIndexed { index, player ->
            // A duration of -1 marks a player who has not started yet
            val duration = if (player.duration != -1L) {
                formatDuration(player.duration)
            } else {
                resources.getString(R.string.label_not_started)
            }
            // score reads as completed over total. For example, 2 of 5 shows "2/5".
            PlayerListItem(
                    id = String.toEmptyString(),
                    name = player.name.appendGuestLabel(player.isGuest, resources),
                    index = index + 1,
                    score = "${player.completedTreasureCount}/${player.totalTreasureCount}",
                    timeString = duration,
                    isMy = player.isMy)
        }
    }

    data class HeaderTitle(val title: String, val isOwner: Boolean)

    data class Winner(val username: String, val isCurrentUser: Boolean)

    sealed class ViewState {
        data class ShowSendResultsButton(val isVisible: Boolean) : ViewState()
        object SendResultsDone : ViewState()
        data class Fail(val error: AppError) : ViewState()
    }
}
