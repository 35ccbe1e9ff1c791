/*
 * Drives the account-activation screen. It polls the user's verification state, and once the email
 * is verified it replaces the back stack with the user home screen. It also resends the
 * confirmation email and runs a countdown that the UI observes as UiState values through the
 * LiveData from getState. When the ViewModel is cleared, it stops the coroutines and the timer,
 * then clears the session if the email is still unverified.
 */
package login.ui

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attrs.TimeoutConfig
import app.navigation.NavDestinations
import app.result.AppError
import app.usecase.UserUseCase
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation.HuntRouter
import java.util.concurrent.TimeUnit

class ActivateAccountViewModel(
        private val router: HuntRouter,
        private val useCase: UserUseCase
) : ViewModel() {

    private val state = MutableLiveData<UiState>()
    /**
     * Holds the running countdown so that a new send can cancel it and onCleared can stop it.
     */
    private var timer: CountDownTimer? = null

    sealed class UiState {

        data class UpdateButtonTimeLeft(
                val seconds: Int
        ) : UiState()

        object TimerFinished : UiState()

        // --- Actions
        object EmailSent : UiState()

        data class Fail(
                var error: AppError
        ) : UiState()
    }

    fun getState() = state

    override fun onCleared() {
        super.onCleared()
        // Stops the polling loop before the session check below, so no reload runs after the
        // session may have been cleared.
        cancelViewModelScope()
        timer?.cancel()
        clearSessionIfNotActivated()
    }

    fun scheduleReload() {
        schedulePeriodicReload()
    }

    fun sendEmailAgain() {
        sendEmailConfirmation()
    }

    fun resendEmail() {
        sendEmailConfirmation()
    }

    fun navigateToLogin() {
        router.exit()
    }

    private fun cancelViewModelScope() {
        viewModelScope.coroutineContext.cancel()
    }

    private fun schedulePeriodicReload() {
        val period = TimeoutConfig.reloadPeriodMillis
        viewModelScope.launch {
            delay(0L)
            // A period of zero or less gives a single check instead of a loop.
            if (period > 0L) {
                // Poll the activation state until the scope is cancelled
                while (true) {
                    fetchUserAndEmailState()
                    delay(period)
                }
            } else {
                fetchUserAndEmailState()
            }
        }
    }

    private suspend fun fetchUserAndEmailState() {
        useCase.reloadUser()
        // Clearing the back stack first and finishing login after home opens keeps Back from
        // returning to this screen once the user is logged in.
        if (useCase.isEmailVerified()) {
            router.clearBackStack()
            router.navigateTo(NavDestinations.userHomeActivity)
            router.finish()
        }
    }

    private fun sendEmailConfirmation() {
        // The countdown starts before the request, and EmailSent is posted only after the
        // suspending send returns.
        startButtonTimer()
        viewModelScope.launch {
            useCase.sendEmailConfirmation()
            state.value = UiState.EmailSent
        }
    }

    private fun clearSessionIfNotActivated() {
        // Leaving without verifying logs the user out, while a verified user keeps the session.
        if (!useCase.isEmailVerified()) {
            useCase.clearSession()
        }
    }

    private fun startButtonTimer() {
        // Cancelling first stops repeated taps from leaving two timers posting ticks at once.
        timer?.cancel()
        val timer = object : CountDownTimer(
            TimeoutConfig.buttonTimerMillis,
            TimeoutConfig.timerTickMillis
        ) {
            override fun onTick(millisLeft: Long) {
                // toSeconds truncates, so 59,900 ms left shows as 59.
                val left = TimeUnit.MILLISECONDS.toSeconds(millisLeft).toInt()
                state.value = UiState.UpdateButtonTimeLeft(left)
            }
            override fun onFinish() {
                state.value = UiState.TimerFinished
            }
        }
        // start() returns the same timer, so the field keeps the running instance.
        this.timer = timer.start()
    }
}
