/*
 * Serializable compact form of a hunt for list views, carrying the HuntInterface fields plus tags,
 * a poster count and an optional update time. The fields author, distance and currentUserId are
 * var, so callers can reassign them after construction; distance defaults to -1.
 */
package nodes.woopapp.domain.model.hunt

import app.common.toEmptyString
import java.io.Serializable
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.SerializableTimeStamp
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.Visibility

data class ShortHunt(
    override val id: String,
    override val title: String,
    override val text: String,
    override val order: TreasuresOrder,
    override val visibility: Visibility,
    override val imageUrl: String,
    override var author: User,
    override val geoPoint: GeoPoint,
    override val geoHash: String,
    override val duration: Long = 0,
    override val length: Double = 0.0,
    override var distance: Int = -1,
    override var currentUserId: String = String.toEmptyString(),
    val tags: List<String>,
    val posters: Int,
    val updated: SerializableTimeStamp? = null
) : HuntInterface, Serializable {
    /**
     * Recomputed on every read from the current author and currentUserId, so reassigning either
     * one changes the result; User.isOwner decides what counts as a match.
     */
    val isEditable: Boolean
        get() = author.isOwner(currentUserId)
}
