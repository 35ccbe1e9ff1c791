/*
 * Immutable snapshot of one player's treasure-hunt progress and identity flags.
 */
package nodes.woopapp.domain.model

data class ActivePlayer(
    val id: String,
    val name: String,
    val totalTreasureCount: Int,
    val completedTreasuresCount: Int,
    val lastCompletedTreasure: CompletedTreasure?,
    val hasStarted: Boolean,
    val isMy: Boolean,
    val isGuest: Boolean
)
