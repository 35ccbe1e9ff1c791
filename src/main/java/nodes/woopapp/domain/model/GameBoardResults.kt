/*
 * Final results: the winner's name, the players, and whether the current user won.
 */
package nodes.woopapp.domain.model

data class GameBoardResults(val winnerName: String, val players: List<Player>, val isCurrentUserWinner: Boolean = false)
