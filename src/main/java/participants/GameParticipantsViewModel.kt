/*
 * Turns the active session's players into display rows. players is a cold flow: each collection
 * reads the session handler again, follows the use case's stream for that session, and numbers,
 * scores and times every player. A failure anywhere upstream goes into state instead of reaching
 * the collector.
 */
package participants

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.format.appendGuestLabel
import app.result.AppError
import app.result.toErrorType
import app.session.ActiveHuntSessionHandler
import app.usecase.ActiveGameParticipantsFlowUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import nodes.woopapp.R
import nodes.woopapp.feature.model.PlayerListItem
import org.joda.time.DateTimeZone

/**
 * The live board of the active hunt session; without one, players never emits.
 */
class GameParticipantsViewModel(
    handler: ActiveHuntSessionHandler,
    useCase: ActiveGameParticipantsFlowUseCase,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Replays the latest error to a late collector. An error also ends players, so a new
     * collection is needed to resume.
     */
    val state = MutableSharedFlow<State>(1)

    private val resources = application.resources

    /**
     * Rows are numbered from 1 in the order the use case delivers them, so the third player gets
     * index 3. The score reads completed over total, for example 4/10.
     */
    val players = flow {
        handler.huntSessionAndUser?.let { emitAll(useCase.launch(it.huntSession.id)) }
    }.map { list ->
        list.mapIndexed { index, player ->
            PlayerListItem(
                id = player.id,
                name = player.name.appendGuestLabel(player.isGuest, resources),
                index = index + 1,
                score = "${player.completedTreasuresCount}/${player.totalTreasureCount}",
                // Local clock time of the latest found treasure.
                timeString = if (player.hasStarted) {
                    // The time is converted to the device's zone, so a treasure at 14:05 UTC shows
                    // as 16:05 at UTC+2. A started player with no completed treasure shows an
                    // empty string.
                    player.lastCompletedTreasure?.timestamp?.withZone(DateTimeZone.getDefault())?.toString("HH:mm").orEmpty()
                } else {
                    resources.getString(R.string.label_not_started)
                },
                isMy = player.isMy
            )
        }
    }.catch { state.emit(State.Error(it.toErrorType())) }

    /**
     * Error is the only state; there is no loading or success case.
     */
    sealed class State {
        data class Error(val error: AppError) : State()
    }
}
