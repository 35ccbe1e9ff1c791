/*
 * Pairs a Treasure with a completion flag; index and hasTask are read from the treasure once, when
 * the object is built.
 */
package app.hunt

import nodes.woopapp.domain.model.hunt.Treasure

data class CompletableTreasure(
        val treasure: Treasure,
        val completed: Boolean
) {

        val index = treasure.index
        val hasTask = treasure.task != null

        override fun toString(): String {
                return "CompletableTreasure(index: ${treasure.index}, isCompleted: $completed, hasTask: $hasTask"
        }
}
