/*
 * Fetches the user's current location in viewModelScope and publishes it as a LocationUpdate on
 * locationState, which BaseMapFragment observes to place the user marker.
 */
package feature.treasure.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.GetUserLocationUseCase
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import ui.base.ConfigurableLiveData

class MapViewModel(
    private val getUserLocation: GetUserLocationUseCase
) : ViewModel() {

    val locationState = ConfigurableLiveData<MapEvent.LocationUpdate>()

    fun receiveLocation() {
        viewModelScope.launch {
            getUserLocation.getCurrentLocation().doOnSuccess { geo ->
                geo?.let {
                    locationState.setValue(MapEvent.LocationUpdate(
                        location = LatLng(geo.latitude, geo.longitude)
                    ))
                }
            }
        }
    }

    sealed class MapEvent {
        data class LocationUpdate(val location: LatLng) : MapEvent()
    }
}
