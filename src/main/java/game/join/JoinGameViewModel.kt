/*
 * Joins a hunt with the entered pin and exposes progress and errors through three observable
 * values. setPin stores the pin, the join click sends it to the game use case, and a success hands
 * the sessions to the session handler and asks the home coordinator to re-route.
 */
package game.join

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.AppError
import app.navigation.HuntRouter
import app.session.ActiveHuntSessionHandler
import app.usecase.HuntGameUseCase
import app.common.toEmptyString
import feature.user.UserHomeCoordinator
import kotlinx.coroutines.launch
import ui.base.ConfigurableLiveData

class JoinGameViewModel(
    private val router: HuntRouter,
    private val activeHuntSessionHandler: ActiveHuntSessionHandler,
    private val huntGame: HuntGameUseCase,
    private val homeCoordinator: UserHomeCoordinator
) : ViewModel() {

    sealed class UiState {
        data class Fail(val error: AppError) : UiState()
    }

    val state = ConfigurableLiveData<UiState>()
    val error = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    private var pin: String = String.toEmptyString()

    private fun showError(error: AppError) {
        // Sets the error flag, clears loading and emits Fail, so the screen gets both the flag and
        // the cause.
        this.error.value = true
        this.loading.value = false
        this.state.setValue(UiState.Fail(error))
    }

    fun leaveScreen() {
        this.router.back()
    }

    fun onJoinStartHuntClicked() {
        // Error is cleared and loading shown before the request starts, so an earlier failure does
        // not linger.
        error.value = false
        loading.value = true
        viewModelScope.launch {
            huntGame
                .joinGame(pin)
                .doOnSuccess {
                    // Sessions are stored before refresh, because refresh decides the route by
                    // reading the current session from the session handler.
                    activeHuntSessionHandler.setHuntSessions(it)
                    homeCoordinator.refresh()
                }
                .doOnFailure { showError(it) }
        }
    }

    fun setPin(pin: String) {
        this.pin = pin
    }
}
