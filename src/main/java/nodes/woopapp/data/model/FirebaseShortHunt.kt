/*
 * Converts hunt summaries between a storage form with every field nullable and the domain
 * ShortHunt. toShortHunt fills each missing field with a fallback value. from stores enum names in
 * lowercase and stamps the current time, so a stored hunt's updated value reflects when it was
 * last written.
 */
package nodes.woopapp.data.model

import com.google.firebase.Timestamp
import java.util.Locale
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.hunt.ShortHunt
import nodes.woopapp.domain.model.toSerializable

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, which Firestore's
 * object mapping needs to build instances.
 */
data class FirebaseShortHunt(
    val id: String? = null,
    val title: String? = null,
    val text: String? = null,
    val order: String? = null,
    val visibility: String? = null,
    val author: FirebaseUserShort? = null,
    val geoPoint: FirebaseGeoPoint? = null,
    val geohash: String? = null,
    val imageUrl: String? = null,
    val tags: List<String>? = null,
    val posters: Int? = null,
    var duration: Double? = null,
    var length: Double? = null,
    val updated: Timestamp? = null
) {

    fun toShortHunt(): ShortHunt {
        // The enum name is matched case-insensitively, so the lowercase text written by from still
        // resolves. A null or unrecognised order falls back to Random.
        var hOrder =
            TreasuresOrder.values()
                .find { it.name.toLowerCase(Locale.getDefault()) == order?.toLowerCase(Locale.getDefault())} ?: TreasuresOrder.Random
        // A missing or unknown visibility becomes Private.
        var hVisibility =
            Visibility.values()
                .find { it.name.toLowerCase(Locale.getDefault()) == visibility?.toLowerCase(Locale.getDefault()) } ?: Visibility.Private
        var hAuthor = author?.toUser() ?: User.empty
        var hGeoPoint = geoPoint?.toGeoPoint() ?: GeoPoint.empty
        var hTags = tags ?: listOf()
        // Unlike the other fields, a missing timestamp stays null and gets no fallback.
        val hUpdated = updated?.toSerializable()
        // toLong drops the fraction, so a stored 90.7 becomes 90.
        val hDuration = duration?.toLong() ?: 0L
        val hLength = length ?: 0.0

        // The two parameters after length keep their defaults
        return ShortHunt(
            id ?: "",
            title ?: "",
            text ?: "",
            hOrder,
            hVisibility,
            imageUrl ?: "",
            hAuthor,
            hGeoPoint,
            geohash ?: "",
            hDuration,
            hLength,
            tags = hTags,
            posters = posters ?: 0,
            updated = hUpdated
        )
    }

    companion object {
        /**
         * The hunt's own updated value is ignored and replaced with Timestamp.now().
         */
        fun from(hunt: ShortHunt): FirebaseShortHunt {
            return FirebaseShortHunt(
                hunt.id,
                hunt.title,
                hunt.text,
                hunt.order.name.toLowerCase(Locale.getDefault()),
                hunt.visibility.name.toLowerCase(Locale.getDefault()),
                FirebaseUserShort.fromUser(hunt.author),
                FirebaseGeoPoint(hunt.geoPoint.latitude, hunt.geoPoint.longitude),
                hunt.geoHash,
                hunt.imageUrl,
                hunt.tags,
                hunt.posters,
                hunt.duration.toDouble(),
                hunt.length,
                Timestamp.now()
            )
        }
    }
}
