/*
 * Records a completed treasure with optional text and answer, timestamped at creation by default.
 */
package nodes.woopapp.domain.model

import org.joda.time.DateTime
import app.common.nowUtc
import nodes.woopapp.domain.model.hunt.Treasure

data class CompletedTreasure(
    val text: String?,
    val answer: Answer? = null,
    val treasure: Treasure,
    val timestamp: DateTime = nowUtc()
)
