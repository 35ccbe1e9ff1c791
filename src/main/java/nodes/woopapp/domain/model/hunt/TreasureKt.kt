/*
 * Adds up the path length through the treasures, visiting them in list order and not by their
 * index field.
 */
package nodes.woopapp.domain.model.hunt

import app.common.GeoDistance

fun List<Treasure>.calculateDistanceBetweenTreasure(): Double {
    // With fewer than two points there is no leg to measure. With three points, the loop adds legs
    // 0→1 and 1→2.
    if (size < 2) return 0.0

    var distance = 0.0

    for (index in 0 until size - 1) {
        distance += GeoDistance.between(
            this[index].geoPoint,
            this[index + 1].geoPoint
        ).toDouble()
    }

    return distance
}
