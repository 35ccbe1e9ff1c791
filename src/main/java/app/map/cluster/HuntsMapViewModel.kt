/*
 * Supplies the map fragment with the user's position as a flag paired with a point. On creation it
 * posts the last known location with false; onMyLocationClicked posts the current location with
 * true, which the fragment uses to pick the zoom. Null points and failures post nothing.
 */
package app.map.cluster

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.GetLastKnownLocationUseCase
import app.usecase.GetUserLocationUseCase
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

class HuntsMapViewModel(
  private val getUserLocation: GetUserLocationUseCase,
  private val getLastLocation: GetLastKnownLocationUseCase,
) : ViewModel() {

  /**
   * first is true only for positions fetched because the user asked.
   */
  val locationLiveData = MutableLiveData<Pair<Boolean, LatLng>>()

  init {
    viewModelScope.launch {
      getLastLocation.getLastKnownLocation()
        .doOnSuccess {point ->
          if (point != null) {
            locationLiveData.value = false to LatLng(point.latitude, point.longitude)
          }
        }
    }
  }

  fun onMyLocationClicked() {
    viewModelScope.launch {
      getUserLocation.getCurrentLocation()
        .doOnSuccess { point ->
          if (point != null) {
            locationLiveData.value = true to LatLng(point.latitude, point.longitude)
          }
        }
    }
  }
}
