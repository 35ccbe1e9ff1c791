/*
 * Converts stored leaderboard player records to TopPlayer and back. Reading turns missing values
 * into empty strings, zero or UserType.User. The type is matched by name without regard to case,
 * and duration is stored as a Double but held as a Long.
 */
package nodes.woopapp.data.model

import java.util.Locale
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.hunt.TopPlayer

data class FirebasePlayer(
    val id              : String? = null,
    val name            : String? = null,
    val type            : String? = null,
    val index           : Int?    = null,
    val score           : String? = null,
    val duration        : Double? = null
) {
    fun toTopPlayer(): TopPlayer {
        return TopPlayer(
            id = id.orEmpty(),
            name = name.orEmpty(),
            // Case-insensitive match of the stored type name; falls back to User
            type = run {
                // Compares lowercased names in the default locale, so a stored "USER" and a stored
                // "user" both resolve to UserType.User.
                for (item in UserType.values()) {
                    if (type?.lowercase(Locale.getDefault()) == item.name.lowercase(Locale.getDefault())) {
                        return@run item
                    }
                }
                // Reached when type is null or matches no enum constant.
                UserType.User
            },
            index = index ?: 0,
            score = score.orEmpty(),
            duration = duration?.toLong() ?: 0L
        )
    }
    companion object {

        /**
         * The type is written lowercased so that toTopPlayer's lowercase comparison reads it back.
         */
        fun fromTopPlayer(topPlayer: TopPlayer): FirebasePlayer {
            return FirebasePlayer(
                id = topPlayer.id,
                name = topPlayer.name,
                type = topPlayer.type.name.lowercase(Locale.getDefault()),
                index = topPlayer.index,
                score = topPlayer.score,
                duration = topPlayer.duration.toDouble()
            )
        }
    }
}
