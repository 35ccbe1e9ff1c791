/*
 * Session state plus a timestamp that defaults to the current UTC time.
 */
package nodes.woopapp.domain.model

import org.joda.time.DateTime
import app.common.nowUtc

data class Condition(
    val state: UserSessionState = UserSessionState.Created,
    val timestamp: DateTime = nowUtc()
) {
    /**
     * Equality and hashing use only state, so Conditions with different timestamps compare equal.
     */
    override fun equals(other: Any?): Boolean = this === other || javaClass == other?.javaClass && state == (other as Condition).state
    override fun hashCode(): Int = state.hashCode()
}
