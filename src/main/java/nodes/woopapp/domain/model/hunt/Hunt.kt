/*
 * Hunt is the data model for a single hunt. It carries the fields declared by HuntInterface, plus
 * its route, its top players and an optional update time. As a ShareableObject, it exposes its
 * image URL, title, text and id, together with a fixed path, for sharing. currentUserId and
 * distance are mutable and default to empty and -1, and isEditable reads currentUserId, so that
 * field must be set first.
 */
package nodes.woopapp.domain.model.hunt

import app.common.toEmptyString

import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.SerializableTimeStamp
import nodes.woopapp.domain.model.ShareableObject
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.Visibility

data class Hunt(
    override val id: String,
    override val title: String,
    override val text: String,
    override val order: TreasuresOrder,
    override val visibility: Visibility,
    override val imageUrl: String,
    override var author: User,
    override val geoPoint: GeoPoint,
    override val geoHash: String,

    override var currentUserId: String = String.toEmptyString(),
    override var distance: Int = -1,
    override val duration: Long = 0L,
    override val length: Double = 0.0,
    val route: Route,
    val topPlayers: List<TopPlayer>,
    val updated: SerializableTimeStamp? = null

) : HuntInterface, ShareableObject {
    override val shareableLink: String get() = imageUrl

    override val shareableParameters: Map<String, String> get() = mapOf("huntId" to id)

    override val shareableText: String get() = text

    override val shareableTitle: String get() = title

    override val shareableName: String get() = "/hunt"

    // First three players, plus the owner if present
    val top3Players: List<TopPlayer>
        get() = topPlayers
            .firstOrNull { it.isOwner }
            .let {
                    // Collecting into a set drops the owner when it is already among the first
                    // three, and insertion order is kept, so an added owner comes last. Example:
                    // with players A–E and E as owner, the result is A, B, C, E; with B as owner,
                    // it is A, B, C.
                    owner ->
                topPlayers
                    .take(3)
                    .toMutableSet()
                    .also { if (owner != null) it.add(owner) }
            }.toList()

    /**
     * This returns an answer based on currentUserId, which is empty until a caller assigns it.
     */
    val isEditable: Boolean
        get() = author.isOwner(currentUserId)
}
