/*
 * Tracks a session owned by a user: a set of state conditions plus the latest one, the completed
 * treasures and the expected treasure count. Both the set and latestCondition start at Created.
 * updateState records each new condition only once.
 */
package nodes.woopapp.domain.model

import nodes.woopapp.domain.model.hunt.Treasure
import java.util.concurrent.TimeUnit

data class UserSession(
        val id: String,
        val owner: User,
        val conditions: MutableSet<Condition> = mutableSetOf(Condition(UserSessionState.Created)),
        var latestCondition: Condition = Condition(UserSessionState.Created),
        val completedTreasures: MutableList<CompletedTreasure> = mutableListOf(),
        val sessionTreasuresCount: Int,
        var isMy: Boolean = false
) {
    fun completeTreasure(treasure: Treasure, answer: Answer? = null, text: String? = null) {
        completedTreasures.add(CompletedTreasure(text, answer, treasure))
    }

    val gamePlayDurationSeconds: Long
        get() {
            val startedState = conditions.firstOrNull { it.state === UserSessionState.Started }
            val completedState = conditions.firstOrNull { it.state === UserSessionState.Completed }
            val closedState = conditions.firstOrNull { it.state === UserSessionState.Closed }

            // Completed wins over Closed, and the result is truncated: Started at 10000 ms and
            // Completed at 75500 ms give 65 seconds. With no Started condition, the result is -1.
            return when {
                completedState != null && startedState != null -> TimeUnit.MILLISECONDS.toSeconds(completedState.timestamp.millis - startedState.timestamp.millis)
                closedState != null && startedState != null -> TimeUnit.MILLISECONDS.toSeconds(closedState.timestamp.millis - startedState.timestamp.millis)
                else -> -1L
            }

        }

    fun updateState(state: UserSessionState) {
        Condition(state).apply {
            // A repeated condition is dropped and latestCondition stays as it was; what counts as
            // a repeat depends on how Condition defines equality.
            if (conditions.contains(this))
                return

            latestCondition = this

            conditions.add(this)
        }
    }
}
