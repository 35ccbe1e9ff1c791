/*
 * Drives a guest-login screen: the typed user name is held in memory until the login button starts
 * the use case flow, and each Loading, Success or Fail result it emits is mapped onto the
 * observable state. On success the router clears history, navigates to the user home destination
 * and finishes.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.toEmptyString
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.result.AppError
import app.usecase.LoginAsGuestUseCase
import app.usecase.LoginAsGuestUseCase.Result as LoginResult
import kotlinx.coroutines.launch

class LoginAsGuestViewModel(
  private val router: HuntRouter,
  private val useCase: LoginAsGuestUseCase
): ViewModel() {

  private var userName = String.toEmptyString()
  val state = MutableLiveData<LoginState>()

  fun goBack() {
    router.navigateBack()
  }

  fun onLoginButtonClicked() {
    viewModelScope.launch {
      // Reads userName when the button is clicked, so the last value given to onUserNameChanged is
      // the one sent.
      useCase.loginAsGuest(userName).collect { result ->
        when (result) {
          LoginResult.Loading -> state.value = LoginState.Loading
          LoginResult.Success -> {
            state.value = LoginState.Idle

            with(router) {
              clearHistory()
              navigate(NavDestinations.userHomeActivity)
              finish()
            }
          }
          is LoginResult.Fail -> handleUseCaseResult(result)
        }
      }
    }
  }

  fun onUserNameChanged(newUserName: String) {
    userName = newUserName
  }

  private fun handleUseCaseResult(result: LoginResult.Fail) {
    state.value = LoginState.Idle
    // A Cancelled error is shown as EmptyUserName, and every other error becomes Fail carrying it.
    when (result.error) {
      is AppError.Cancelled -> state.value = LoginState.EmptyUserName
      else -> state.value = LoginState.Fail(result.error)
    }
  }

  sealed class LoginState {
    object EmptyUserName: LoginState()
    object Loading: LoginState()
    object Idle: LoginState()

    data class Fail(val error: AppError): LoginState()
  }
}
