/*
 * Runs one player's treasure hunt. setup splits the hunt's route into remaining and completed
 * treasures using the user session, and location updates measure the distance to the selected
 * treasure. Coming within 10 meters vibrates the device and emits a task or completion effect. An
 * answer or a direct completion records the treasure in the session, persists it, and then moves
 * on or ends the session. All UI output goes through one shared flow of Effect values that replays
 * the latest 20. setup must run first, because user, huntSessionId and userSession are lateinit.
 */
package app.usecase

import app.hunt.CompletableTreasure
import app.repository.HuntSessionRepository
import app.repository.UserRepository
import app.repository.VibratorRepository
import app.common.GeoDistance
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import nodes.woopapp.domain.model.Answer
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState
import nodes.woopapp.domain.model.hunt.Hunt

/* ----------------------------------------------------------
   Use-case
---------------------------------------------------------- */
class ActiveGameUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val huntSessionRepository: HuntSessionRepository,
    private val vibratorRepository: VibratorRepository
) : BaseUseCase(logger, dispatcher) {

    /* ---------- UI effects ---------- */

    sealed class Effect {
        /**
         * Emitted when a location arrives with nothing selected, or after a completion that leaves
         * no treasure selected.
         */
        object Idle : Effect()
        data class OpenGameTaskScreen(val treasureIndex: Int, val task: Task) : Effect()
        data class RenderDistanceToTreasure(val distanceMeters: Int) : Effect()
        data class RenderTreasures(val treasures: List<CompletableTreasure>) : Effect()
        data class SelectTreasureMarker(val treasure: CompletableTreasure) : Effect()
        data class TreasureCompleted(val treasureIndex: Int, val username: String) : Effect()
        data class TreasureSelected(val treasureIndex: Int) : Effect()
    }

    /* ---------- state ---------- */

    private val effects = MutableSharedFlow<Effect>(replay = 20, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Numeric shows only the next remaining treasure and selects it automatically; any other order
     * leaves the choice to the player.
     */
    private var order = TreasuresOrder.Numeric
    /**
     * Kept in route order, so in Numeric order the first element is the next treasure.
     */
    private val remainingTreasures = mutableListOf<CompletableTreasure>()

    private val completedTreasures = mutableListOf<CompletableTreasure>()
    /**
     * distanceToTreasure and checkIfInTheRadius assert this is non-null, so each of their callers
     * checks it first.
     */
    private var selectedTreasure: CompletableTreasure? = null

    private lateinit var user: User
    private lateinit var huntSessionId: String
    private lateinit var userSession: UserSession

    /**
     * Cached so a later selection can show a distance at once, without waiting for the next
     * update.
     */
    private var lastGeoPoint: GeoPoint? = null
    /**
     * Set on arrival and cleared only in completeSelectedTreasure, so arrival effects fire once
     * per treasure.
     */
    @Volatile
    private var inRadius = false

    /* ---------- public API ---------- */

    fun getEffects(): Flow<Effect> = effects

    suspend fun setup(huntSessionId: String, hunt: Hunt, userSession: UserSession) {
        this.huntSessionId = huntSessionId
        this.userSession = userSession
        order = hunt.order
        user = userRepository.getCurrentUser()

        val completed = userSession.completedTreasures.map { it.treasure }
        // Route treasures start uncompleted, and any treasure the session already completed is
        // dropped by comparing the wrapped treasure.
        remainingTreasures += hunt.route.treasures
            .map { CompletableTreasure(it, false) }
            .filterNot { completed.contains(it.treasure) }
        remainingTreasures.removeAll { it.treasure in completed }
        // Completed entries are rebuilt with completed = true, in the session's order.
        completedTreasures += completed.map { CompletableTreasure(it, true) }
        renderTreasures()
        val firstRemaining = remainingTreasures.firstOrNull()
        if (order == TreasuresOrder.Numeric && firstRemaining != null) {
            selectTreasure(firstRemaining)
        }
    }

    suspend fun selectTreasure(treasure: CompletableTreasure) {
        // Reselecting the current treasure or picking a completed one does nothing, so no
        // duplicate effects are emitted.
        if (treasure == selectedTreasure || treasure.completed) return
        selectedTreasure = treasure

        effects.emit(Effect.SelectTreasureMarker(treasure))
        effects.emit(Effect.TreasureSelected(treasure.index))
        // With no known location, only the marker and selection effects go out; the distance waits
        // for onLocationUpdate.
        if (lastGeoPoint == null) return
        effects.emit(Effect.RenderDistanceToTreasure(distanceToTreasure(lastGeoPoint!!)))
        // Can trigger arrival right away if the player already stands within 10 meters.
        checkIfInTheRadius(lastGeoPoint!!)
    }

    suspend fun onLocationUpdate(point: GeoPoint) {
        lastGeoPoint = point
        // While in the radius, updates only refresh lastGeoPoint.
        if (inRadius) return
        if (selectedTreasure != null) checkIfInTheRadius(point) else effects.emit(Effect.Idle)
    }

    suspend fun submitAnswer(answer: Answer?, userInput: String?) {
        completeSelectedTreasure(answer, userInput)
    }

    suspend fun completeSelected() {
        completeSelectedTreasure(null, null)
    }

    /**
     * Also called internally once the last treasure is completed.
     */
    fun completeSession() {
        userSession.updateState(UserSessionState.Completed)
        huntSessionRepository.updateUserSession(huntSessionId, userSession)
    }

    /* ---------- internals ---------- */

    private suspend fun checkIfInTheRadius(point: GeoPoint) {
        val distance = distanceToTreasure(point)
        effects.emit(Effect.RenderDistanceToTreasure(distance))
        checkArrival(selectedTreasure!!, distance)
    }

    private fun distanceToTreasure(point: GeoPoint): Int =
        GeoDistance.between(selectedTreasure!!.treasure.geoPoint, point)

    /**
     * The check is strict: 9 meters counts as arrival and 10 does not. It is not a suspend
     * function, so it uses tryEmit; with DROP_OLDEST the buffer never blocks.
     */
    private fun checkArrival(treasure: CompletableTreasure, distanceMeters: Int) {
        if (distanceMeters < 10) {
            vibratorRepository.vibrate(500)
            inRadius = true

            // A treasure with a task opens its task screen and is completed later through
            // submitAnswer.
            if (treasure.hasTask) {
                effects.tryEmit(
                    Effect.OpenGameTaskScreen(
                        treasure.index,
                        treasure.treasure.task!!
                    )
                )
            } else if (remainingTreasures.isNotEmpty()) {
                effects.tryEmit(Effect.TreasureCompleted(treasure.index, user.name))
            }
        }
    }

    private suspend fun completeSelectedTreasure(answer: Answer?, userInput: String?) {
        // Reset even with no selection, so radius checks resume; the next selection may set it
        // again when that treasure is already in the radius.
        inRadius = false
        // With no selection, nothing is recorded.
        selectedTreasure?.let {
            completeTreasure(it, answer, userInput)
            onTreasureCompleted(it)
        }
    }

    /**
     * Records the answer and input in the session, then writes the whole session back.
     */
    private fun completeTreasure(treasure: CompletableTreasure, answer: Answer?, userInput: String?) {
        userSession.completeTreasure(treasure.treasure, answer, userInput)
        huntSessionRepository.updateUserSession(huntSessionId, userSession)
    }

    /**
     * For example, remaining [A, B, C] and completed [D] render as [A, D] in Numeric order and as
     * [A, B, C, D] otherwise.
     */
    private suspend fun renderTreasures() {
        effects.emit(
            Effect.RenderTreasures(
                if (order == TreasuresOrder.Numeric)
                    remainingTreasures.take(1) + completedTreasures
                else
                    remainingTreasures + completedTreasures
            )
        )
    }
    private suspend fun onTreasureCompleted(treasure: CompletableTreasure) {
        remainingTreasures -= treasure
        // The remaining entry is removed, and a copy marked completed is added to
        // completedTreasures.
        completedTreasures += treasure.copy(completed = true)
        renderTreasures()

        // selectedTreasure still holds the finished treasure here, so in Numeric order the guard
        // in selectTreasure does not block the next one.
        if (remainingTreasures.isEmpty()) {
            completeSession()
            effects.emit(Effect.Idle)
            selectedTreasure = null
        } else if (order == TreasuresOrder.Numeric) {
            selectTreasure(remainingTreasures[0])
        } else {
            selectedTreasure = null
            effects.emit(Effect.Idle)
        }
    }
}
