/*
 * Converts a full Hunt into a ShortHunt. Tags come from the route's task set, or an empty list
 * when there is none, and posters is the route's treasure count.
 */
package nodes.woopapp.domain.model.hunt

/**
 * currentUserId and updated are not passed, so they keep their defaults, and isEditable depends on
 * currentUserId being set afterwards.
 */
fun Hunt.toShort(): ShortHunt = ShortHunt(
    id = id,
    title = title,
    text = text,
    order = order,
    visibility = visibility,
    imageUrl = imageUrl,
    author = author,
    geoPoint = geoPoint,
    geoHash = geoHash,
    duration = duration,
    length = length,
    distance = distance,
    tags = route.taskset?.tags ?: emptyList(),
    posters = route.treasures.size
)
