/*
 * Converts a hunt session between the domain UserSession and its Firebase form. States are stored
 * as lowercase enum names and condition timestamps as strings from toIsoString, which are read
 * back through parseDateTime. toUserSession fills every missing field with a default, so stored
 * data with gaps still produces a complete session. fromUserSession sets updated to the current
 * time on each call, and toUserSession never reads updated back.
 */
package nodes.woopapp.data.model

import com.google.firebase.Timestamp
import app.common.toEmptyString
import app.common.parseDateTime
import app.common.toIsoString
import nodes.woopapp.domain.model.Condition
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState
import java.util.Locale

data class FirebaseUserSession(
    val id: String? = null,
    val owner: FirebaseUserShort? = null,
    val conditions: List<FirebaseCondition>? = null,
    val latestCondition: FirebaseCondition? = null,
    val completedTreasures: List<FirebaseCompletedTreasure>? = null,
    val sessionTreasuresCount: Int? = null,
    val updated: Timestamp? = null
) {
    /**
     * A missing owner becomes User.empty, missing lists become empty mutable collections and a
     * missing count becomes 0. A null latestCondition still yields a Condition whose state is
     * Created and whose timestamp is parseDateTime(null). Each stored state is matched to a
     * UserSessionState name case-insensitively, and a null or unknown state falls back to Created.
     */
    fun toUserSession(): UserSession = UserSession(
        id = id ?: String.toEmptyString(),
        owner = owner?.toUser() ?: User.empty,
        conditions = conditions?.map { firebaseCondition ->
            val state =
                UserSessionState.values()
                    .firstOrNull { state ->
                        state.name.lowercase(Locale.getDefault()) ==
                            firebaseCondition.state?.lowercase(Locale.getDefault())
                    }
                    ?: UserSessionState.Created
            // Mapped conditions are collected into a mutable set rather than a list.
            Condition(
                state = state,
                timestamp = parseDateTime(firebaseCondition.timestamp)
            )
        }?.toMutableSet() ?: mutableSetOf(),
        latestCondition =
        Condition(
            state = UserSessionState.values()
                .firstOrNull { state ->
                    state.name.lowercase(Locale.getDefault()) ==
                        latestCondition?.state?.lowercase(Locale.getDefault())
                }
                ?: UserSessionState.Created,
            timestamp = parseDateTime(latestCondition?.timestamp)
        ),
        completedTreasures = completedTreasures?.map { it.toCompletedTreasure() }?.toMutableList()
            ?: mutableListOf(),
        sessionTreasuresCount = sessionTreasuresCount ?: 0
    )

    companion object {
        // State names are lowercased with the default locale, which matches the lowercase
        // comparison that toUserSession makes when reading them.
        fun fromUserSession(userSession: UserSession): FirebaseUserSession {
            return FirebaseUserSession(
                id = userSession.id,
                owner = FirebaseUserShort.fromUser(userSession.owner),
                conditions = userSession.conditions.map { condition ->
                    FirebaseCondition(
                        state = condition.state.name.lowercase(Locale.getDefault()),
                        timestamp = toIsoString(condition.timestamp)
                    )
                },
                latestCondition = FirebaseCondition(
                    state = userSession.latestCondition.state.name.lowercase(Locale.getDefault()),
                    timestamp = toIsoString(userSession.latestCondition.timestamp)
                ),
                completedTreasures = userSession.completedTreasures.map {
                    // Each completed treasure is converted by its own Firebase type, and the order
                    // of the list is kept.
                    FirebaseCompletedTreasure.fromCompletedTreasure(it)
                },
                sessionTreasuresCount = userSession.sessionTreasuresCount,
                updated = Timestamp.now()
            )
        }
    }
}
