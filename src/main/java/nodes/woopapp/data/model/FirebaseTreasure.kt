/*
 * Converts hunt treasures between the domain Treasure and a Firebase form whose fields are all
 * nullable with null defaults. toTreasure reads stored data and from builds the form to store,
 * each handing the task to FirebaseTask.
 */
package nodes.woopapp.data.model

import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.hunt.Treasure

data class FirebaseTreasure(
    val id: String? = null,
    val index: Int? = null,
    val task: FirebaseTask? = null,
    val geoPoint: FirebaseGeoPoint? = null
) {
    /**
     * Missing fields fall back to an empty id, index -1 and GeoPoint.empty, while a missing task
     * stays null.
     */
    fun toTreasure(): Treasure {
        return Treasure(
            id = id ?: "",
            index = index ?: -1,
            task = task?.toTask(),
            geoPoint = geoPoint?.toGeoPoint() ?: GeoPoint.empty
        )
    }

    companion object {
        /**
         * The geo point is always built from the treasure's coordinates, so it is never null here.
         */
        fun from(treasure: Treasure): FirebaseTreasure {
            return FirebaseTreasure(
                id = treasure.id,
                index = treasure.index,
                task = treasure.task?.let { FirebaseTask.from(it) },
                geoPoint = FirebaseGeoPoint(
                    latitude = treasure.geoPoint.latitude,
                    longitude = treasure.geoPoint.longitude
                )
            )
        }
    }
}
