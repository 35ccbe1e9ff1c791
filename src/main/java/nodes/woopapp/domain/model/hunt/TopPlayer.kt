/*
 * Serializable record of one listed player, holding an index, a score stored as text and a
 * duration; isOwner is a var that defaults to false.
 */
package nodes.woopapp.domain.model.hunt

import java.io.Serializable
import nodes.woopapp.domain.model.UserType

data class TopPlayer(
    val id: String,
    val name: String,
    val type: UserType,
    val index: Int,
    val score: String,
    val duration: Long,
    var isOwner: Boolean = false
) : Serializable
