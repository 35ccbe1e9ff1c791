/*
 * Converts between the stored route and the domain Route, mapping the optional taskset and each
 * treasure through their own converters; a missing treasures list reads as an empty mutable list.
 */
package nodes.woopapp.data.model

import nodes.woopapp.domain.model.hunt.Route

data class FirebaseRoute(
    val taskset  : FirebaseTaskset? = null,
    val treasures: List<FirebaseTreasure>? = null
) {
    fun toRoute(): Route {
        return Route(
            taskset = taskset?.toTaskset(),
            internalTreasures = treasures?.map { it.toTreasure() }?.toMutableList() ?: mutableListOf()
        )
    }

    companion object {

        fun fromRoute(route: Route): FirebaseRoute {
            return FirebaseRoute(
                taskset = route.taskset?.let { FirebaseTaskset.from(it) },
                treasures = route.treasures.map { FirebaseTreasure.from(it) }
            )
        }
    }
}
