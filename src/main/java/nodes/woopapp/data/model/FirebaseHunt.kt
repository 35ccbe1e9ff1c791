/*
 * Converts hunts between a storage record of nullable fields and the domain Hunt model, in both
 * directions. FirebaseHunt.from builds a record from a Hunt, and toHunt rebuilds a Hunt, filling
 * in fallbacks for any missing field. Each nested part (author, point, route, players) goes
 * through its own record type's converters.
 */
package nodes.woopapp.data.model

import java.util.Locale
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.Route
import nodes.woopapp.domain.model.toSerializable
import com.google.firebase.Timestamp

/**
 * Every parameter has a default, so Kotlin also gives this class a no-argument constructor; a
 * record that lacks some fields simply leaves them null.
 */
data class FirebaseHunt(
        val id: String? = null,
        val title: String? = null,
        val text: String? = null,
        val order: String? = null,
        val visibility: String? = null,
        val author: FirebaseUserShort? = null,
        val geoPoint: FirebaseGeoPoint? = null,
        val geohash: String? = null,
        val imageUrl: String? = null,
        val route: FirebaseRoute? = null,
        val topPlayers: List<FirebasePlayer>? = null,
        var duration: Double? = null,
        var length: Double? = null,
        val updated: Timestamp? = null
) {
    /**
     * Order and visibility are matched to enum names ignoring case, so a stored "random" or
     * "RANDOM" both give TreasuresOrder.Random, while null or an unmatched string falls back to
     * Random or Private. Duration is cut to a whole Long, so 12.9 becomes 12.
     */
    fun toHunt(): Hunt =
            Hunt(
                    id = id ?: "",
                    title = title ?: "",
                    text = text ?: "",
                    order = TreasuresOrder.values().firstOrNull { it.name.toLowerCase(Locale.getDefault()) == order?.toLowerCase(Locale.getDefault()) } ?: TreasuresOrder.Random,
                    visibility = Visibility.values().firstOrNull { it.name.toLowerCase(Locale.getDefault()) == visibility?.toLowerCase(Locale.getDefault()) } ?: Visibility.Private,
                    imageUrl = imageUrl ?: "",
                    author = author?.toUser() ?: User.empty,
                    geoPoint = geoPoint?.toGeoPoint() ?: GeoPoint.empty,
                    geoHash = geohash ?: "",
                    route = route?.toRoute() ?: Route.empty,
                    topPlayers = topPlayers?.map { it.toTopPlayer() } ?: emptyList(),
                    duration = duration?.toLong() ?: 0,
                    length = length ?: 0.0,
                    updated = updated?.toSerializable()
            )

    companion object {
        // Enum names are written in lowercase, which toHunt's case-insensitive match reads back.
        // The updated stamp is set to the current time, not copied from the hunt.
        fun from(hunt: Hunt) = FirebaseHunt(
                id = hunt.id,
                title = hunt.title,
                text = hunt.text,
                order = hunt.order.name.toLowerCase(Locale.getDefault()),
                visibility = hunt.visibility.name.toLowerCase(Locale.getDefault()),
                author = FirebaseUserShort.fromUser(hunt.author),
                geoPoint = FirebaseGeoPoint(hunt.geoPoint.latitude, hunt.geoPoint.longitude),
                geohash = hunt.geoHash,
                imageUrl = hunt.imageUrl,
                route = FirebaseRoute.fromRoute(hunt.route),
                topPlayers = hunt.topPlayers.map { FirebasePlayer.fromTopPlayer(it) },
                duration = hunt.duration.toDouble(),
                length = hunt.length,
                updated = Timestamp.now()
        )
    }
}
