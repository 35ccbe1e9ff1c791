/*
 * HuntInterface is the Serializable contract for hunt fields. author, currentUserId and distance
 * are var, so implementations can fill in the owner, the viewing user and the distance after
 * construction.
 */
package nodes.woopapp.domain.model.hunt

import java.io.Serializable

import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.Visibility

interface HuntInterface: Serializable {
    val id: String
    val title: String
    val text: String
    val order: TreasuresOrder
    val visibility: Visibility
    val imageUrl: String
    var author: User
    val geoPoint: GeoPoint
    val geoHash: String
    val duration: Long
    val length: Double
    var currentUserId: String
    var distance:Int

}
