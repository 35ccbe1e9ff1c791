/*
 * Storage form of a CompletedTreasure, mapped to and from the domain type, with timestamps held as
 * strings converted by parseDateTime and toIsoString.
 */
package nodes.woopapp.data.model

import app.common.toEmptyString
import app.common.parseDateTime
import app.common.toIsoString
import nodes.woopapp.domain.model.CompletedTreasure
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.hunt.Treasure

data class FirebaseCompletedTreasure(
    val text: String? = null,
    val answer: FirebaseAnswer? = null,
    val treasure: FirebaseTreasure? = null,
    val timestamp: String? = null,
) {
    fun toCompletedTreasure(): CompletedTreasure =
        CompletedTreasure(
            text = text,
            answer = this.answer?.toAnswer(),
            treasure = treasure?.toTreasure() ?: Treasure(
                String.toEmptyString(),
                -1,
                null,
                GeoPoint.empty
            ),
            timestamp = parseDateTime(timestamp)
        )

    companion object {
        fun fromCompletedTreasure(completedTreasure: CompletedTreasure): FirebaseCompletedTreasure {
            return FirebaseCompletedTreasure(
                text = completedTreasure.text,
                answer = completedTreasure.answer?.let { FirebaseAnswer.from(it) },
                treasure = FirebaseTreasure.from(completedTreasure.treasure),
                timestamp = toIsoString(completedTreasure.timestamp)
            )
        }
    }
}
