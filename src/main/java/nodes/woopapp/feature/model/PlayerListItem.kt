/*
 * One player row: id, name, position, score and time as text, own-player flag.
 */
package nodes.woopapp.feature.model

data class PlayerListItem(
    val id: String,
    val name: String,
    val index: Int,
    val score: String,
    val timeString: String,
    val isMy: Boolean = false

)
