/*
 * Route holds a hunt's optional taskset and its treasures in a private mutable list. That list can
 * only be changed through the add, remove and update methods. Removing a treasure renumbers the
 * rest, and copying with a new taskset strips each treasure's task.
 */
package nodes.woopapp.domain.model.hunt

import java.io.Serializable

import nodes.woopapp.domain.model.Taskset

data class Route (
    val taskset: Taskset?,
    private var internalTreasures: MutableList<Treasure>
): Serializable {
    /**
     * Each read returns the current backing list typed as read-only. A reference kept across
     * removeTreasure stays on the old list, because that method replaces it.
     */
    val treasures: List<Treasure>
        get() = internalTreasures

    fun addTreasure(treasure: Treasure) {
        internalTreasures.add(treasure)
    }

    // Removes the treasure and renumbers the remaining ones starting from 1
    fun removeTreasure(position:Int){
        internalTreasures
            .removeAt(position)
            .let {internalTreasures
                .mapIndexed {
                        // Positions are zero-based, while index counts from 1. Example: with
                        // indices 1, 2, 3, removing position 0 leaves 1, 2.
                        index, treasure ->
                    treasure.copy(index = index + 1) }
                .toMutableList()
                .also { internalTreasures = it }}
    }

    fun updateTreasure(position: Int, treasure: Treasure){
        internalTreasures[position] = treasure
    }

    fun copyWithUpdatedTaskset(updatedTaskset: Taskset?): Route {
        val modifiedTreasures = internalTreasures
            .map {
                // Every treasure's task is cleared, and the result gets its own list, leaving this
                // route unchanged.
                it.copy(task = null)
            }.toMutableList()
        return copy(taskset = updatedTaskset, internalTreasures = modifiedTreasures)
    }
    companion object {
        /**
         * Because this is a getter, each access builds a new route with its own empty list instead
         * of sharing one mutable instance.
         */
        val empty get() = Route(null, mutableListOf())
    }
}
