/*
 * Loads the current user once, when the view model is created, and publishes it as a UiState that
 * separates registered users, guests and load failures. Create and find actions go through the
 * shared UserHomeCoordinator, while join and settings navigate directly through the router. The
 * location use case is started only after the screen reports that permission was granted.
 */
package feature.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.result.AppError
import app.usecase.GetUserLocationUseCase
import app.usecase.GetUserUseCase

class UserHomeViewModel(
    private val router: HuntRouter,
    private val getUser: GetUserUseCase,
    private val getUserLocation: GetUserLocationUseCase,
    private val homeCoordinator: UserHomeCoordinator
) : ViewModel() {

    val uiState = MutableLiveData<UiState>()

    /**
     * Runs once for each view model instance, so a recreated fragment gets the stored state from
     * LiveData without loading the user again.
     */
    init {
        viewModelScope.launch {
            getUser.getUser()
                .fold(
                    { user ->
                        if (user.isGuest) {
                            uiState.value = UiState.RenderGuest(user.name)
                        } else {
                            uiState.value = UiState.RenderUser(user.name)
                        }
                    },
                    { error ->
                        uiState.value = UiState.Fail(error)
                    }
                )
        }
    }

    fun onCreateHunt() {
        homeCoordinator.onCreateHuntClicked()
    }

    fun onFindHunt() {
        homeCoordinator.onFindHuntClicked()
    }

    fun openJoinGame() {
        router.navigate(NavDestinations.joinGameScreen)
    }

    /**
     * A denied permission is ignored, so no state changes and no location is fetched.
     */
    fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            viewModelScope.launch {
                getUserLocation.getCurrentLocation()
                    .doOnSuccess {
                    }
            }
        }
    }

    fun openSettings() {
        router.navigate(NavDestinations.settingsActivity)
    }

    sealed class UiState {
        data class RenderUser(val name: String?) : UiState()
        data class RenderGuest(val name: String?) : UiState()
        data class Fail(val error: AppError) : UiState()
    }

}
