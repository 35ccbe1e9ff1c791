/*
 * Stamps each hunt in place with the user id and its distance from the point, then returns a new
 * list sorted by ascending distance.
 */
package hunts

import app.common.GeoDistance
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.hunt.ShortHunt

fun List<ShortHunt>.sortByDistance(
    point: GeoPoint?,
    userId: String
): List<ShortHunt> {
    return onEach {
        it.currentUserId = userId
        it.distance = GeoDistance.between(point, it.geoPoint)
    }.sortedBy { it.distance }
}
