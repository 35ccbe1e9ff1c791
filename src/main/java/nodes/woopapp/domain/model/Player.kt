/*
 * Holds one player's result: treasure counts, duration, and flags for own and guest.
 */
package nodes.woopapp.domain.model

data class Player(
    val name: String,
    val completedTreasureCount: Int,
    val totalTreasureCount: Int,
    val duration: Long,
    val isMy: Boolean,
    val isGuest: Boolean
)
