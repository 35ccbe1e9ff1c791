/*
 * Turns the route and selection published by the create screen into map state. With no treasures
 * on the route it fetches the last known device location and emits either a location or a
 * no-location event. Otherwise it publishes every treasure except the selected one. In both cases
 * it then publishes the selected treasure's position, or an empty container that clears the pin.
 */
package app.treasure.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.GetLastKnownLocationUseCase
import com.google.android.gms.maps.model.LatLng
import gametask.NullValueContainer
import kotlinx.coroutines.launch
import nodes.woopapp.domain.model.toLatLng
import nodes.woopapp.domain.model.hunt.Treasure
import ui.base.ConfigurableLiveData

class SelectPinViewModel(private val getLastKnownLocation: GetLastKnownLocationUseCase) : ViewModel() {
    val noLocationEvents = ConfigurableLiveData<Any>()
    val locationEvents = ConfigurableLiveData<LatLng>()
    val selectedLocation = MutableLiveData<NullValueContainer<LatLng?>>()
    val otherTreasures = MutableLiveData<List<Treasure>>()

    fun onTreasuresReceived(pinsContainer: SelectedPinAndRoute) {
        val selectedTreasureIndex = pinsContainer.selectedTreasureIndex
        val routeTreasures = pinsContainer.route.treasures
        if (routeTreasures.isEmpty()) {
            viewModelScope.launch {
                getLastKnownLocation.getLastKnownLocation()
                    .doOnSuccess { point ->
                        point?.let {
                            locationEvents.setValue(LatLng(point.latitude, point.longitude))
                        } ?: kotlin.run {
                            noLocationEvents.setValue(Any())
                        }
                    }
            }
        } else {
            otherTreasures.value = routeTreasures
                .filter {
                    // With no selection every treasure is kept; with indices 1, 2 and 3 and
                    // selection 2, only 1 and 3 remain.
                    selectedTreasureIndex == null || it.index != selectedTreasureIndex
                }
        }
        selectedTreasureIndex?.let {
            // Looks up the treasure by its index field, not by list position; the !! requires a
            // treasure with that index to exist on the route.
            selectedLocation.value = NullValueContainer(routeTreasures.firstOrNull { it.index == selectedTreasureIndex }!!.geoPoint.toLatLng())
        } ?: kotlin.run {
            selectedLocation.value = NullValueContainer(null)
        }
    }
}
