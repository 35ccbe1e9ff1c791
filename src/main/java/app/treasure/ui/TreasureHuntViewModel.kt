/*
 * Keeps the route being edited and republishes its treasures through treasures each time the route
 * is set or a treasure is deleted. Adding and selecting both navigate to the route screen, and
 * selecting passes the chosen treasure's own index, not its list position.
 */
package app.treasure.ui

import androidx.lifecycle.ViewModel
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nodes.woopapp.domain.model.hunt.Route
import nodes.woopapp.domain.model.hunt.Treasure

/**
 * Shows the treasures of the route being edited; leaving the screen hands the route back to the
 * hunt editor under "route_item".
 */
class TreasureHuntViewModel(private val router: HuntRouter) : ViewModel() {

    /**
     * Holds Route.empty until setRoute runs, so any earlier call acts on the empty route.
     */
    private var route = Route.empty
    private val treasuresFlow = MutableStateFlow<List<Treasure>>(emptyList())
    val treasures: StateFlow<List<Treasure>> = treasuresFlow

    fun setRoute(route: Route?) {
        this.route = route ?: Route.empty
        publishTreasures()
    }

    fun navigateBack() {
        router.publish("route_item", route)
        router.exit()
    }

    /** Adds a treasure. */
    fun addTreasure() = router.navigate(NavDestinations.routeScreen(route))

    /**
     * position is a list position, and an out-of-range one throws before any navigation happens.
     */
    fun selectTreasure(position: Int) =
        router.navigate(NavDestinations.routeScreen(route, route.treasures[position].index))

    fun deleteTreasure(position: Int) {
        route.removeTreasure(position)
        publishTreasures()
    }

    fun onMarkerSelected(position: Int) = selectTreasure(position)

    // A copy, so a changed route emits again.
    private fun publishTreasures() {
        treasuresFlow.value = route.treasures.toList()
    }
}
