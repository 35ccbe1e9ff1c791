package app.treasure.create

import nodes.woopapp.domain.model.hunt.Route

/**
 * data class holding a route item and the index
 * of its selected treasure pin
 */

data class SelectedPinAndRoute(
    val route: Route,             // Associated route item
    val selectedTreasureIndex: Int?   // index of the selected treasure, if any
)
