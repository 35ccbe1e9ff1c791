package nodes.woopapp.domain.model

import ag.b_2
import common.nowUtc
import nodes.woopapp.domain.model.hunt.Treasure

/**
 * timestamp defaults to nowUtc() when the object is built. answer defaults to null.
 */
data class CompletedTreasure(
    val text: String?,
    val answer: Answer? = null,
    val treasure: Treasure,
    val timestamp: b_2 = nowUtc()
)
