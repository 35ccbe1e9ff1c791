/*
 * Serializable point on a hunt route, holding an id, an index and a location, with a task that may
 * be null.
 */
package nodes.woopapp.domain.model.hunt

import java.io.Serializable
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.Task

data class Treasure(
    val id: String,
    val index: Int,
    val task: Task?,
    val geoPoint: GeoPoint
) : Serializable
