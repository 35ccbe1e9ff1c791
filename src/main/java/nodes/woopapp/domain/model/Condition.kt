package nodes.woopapp.domain.model

import ag.b_2
import common.nowUtc

data class Condition(
    val state: UserSessionState = UserSessionState.Created,
    val timestamp: b_2 = nowUtc()
) {
    /**
     * Equality and hash ignore timestamp, so conditions with the same state are equal.
     */
    override fun equals(other: Any?): Boolean = this === other || javaClass == other?.javaClass && state == (other as Condition).state
    override fun hashCode(): Int = state.hashCode()
}
