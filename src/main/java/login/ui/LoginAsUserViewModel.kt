/*
 * Keeps the email and password typed on the log-in screen. On each button click it runs
 * LoginAsUserUseCase and turns its result flow into LoginAsUserUiState values and router calls.
 * Loading sets Loading. LoginDone sets Idle, then opens the user home activity for a verified
 * email or replaces the screen with account activation otherwise. handleLoginResult maps a failure
 * either to a field error or to Idle followed by Fail.
 */
package login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.toEmptyString
import app.navigation.NavDestinations
import app.result.AppError
import app.usecase.LoginAsUserUseCase
import app.usecase.LoginAsUserUseCase.Result
import kotlinx.coroutines.launch
import app.navigation.HuntRouter
import ui.base.ConfigurableLiveData

class LoginAsUserViewModel(
    private val router: HuntRouter,
    private val loginAsUserUseCase: LoginAsUserUseCase
) : ViewModel() {

    /**
     * Uses ConfigurableLiveData with its default dispatch mode, unlike CreateUserViewModel, which
     * passes PreferFirstObserver.
     */
    val state = ConfigurableLiveData<LoginAsUserUiState>()

    private var email = String.toEmptyString()

    private var password = String.toEmptyString()


    /**
     * Three AppError kinds become field states: Aborted becomes InvalidEmail, NotFound becomes
     * EmailEmpty and InvalidResponse becomes PasswordEmpty; any other error takes the else branch.
     */
    private fun handleLoginResult(result: Result.Fail) {
        when (val error = result.error) {
            is AppError.Aborted -> {
                state.setValue(LoginAsUserUiState.InvalidEmail)
            }

            is AppError.NotFound -> {
                state.setValue(LoginAsUserUiState.EmailEmpty)
            }

            is AppError.InvalidResponse -> {
                state.setValue(LoginAsUserUiState.PasswordEmpty)
            }

            else -> {
                // Idle comes first because the fragment renders it by showing the login button
                // and hiding the progress bar, so the form is usable again before the snackbar
                // appears.
                state.setValue(LoginAsUserUiState.Idle)
                state.setValue(LoginAsUserUiState.Fail(error))
            }
        }
    }

    fun navigateBack(){
        router.back()
    }

    fun onLoginButtonClicked() {
        // Each click starts a new collection of a fresh loginAsUser flow with the email and
        // password stored at that moment.
        viewModelScope.launch{

            loginAsUserUseCase.loginAsUser(
                email = email,
                password = password
            )
                .collect { result ->
                    when (result) {
                        Result.Loading -> {
                            // The fragment renders Loading by hiding the button and showing
                            // the progress bar while the request runs.
                            state.setValue(LoginAsUserUiState.Loading)
                        }

                        is Result.LoginDone -> {
                            // Idle shows the button again and hides the progress bar before
                            // navigation, whether or not the email is verified.
                            state.setValue(LoginAsUserUiState.Idle)
                            if (result.isEmailVerified) {
                                // The back stack is cleared and login finishes once the home screen
                                // opens, so back cannot return to login.
                                router.clearBackStack()
                                router.navigate(
                                    screen = NavDestinations.userHomeActivity
                                )
                                router.finish()
                            } else {
                                // An unverified account goes to the activate-account screen
                                // through replace, the same destination CreateUserViewModel opens
                                // after a successful sign-up.
                                router.replace(
                                    screen = NavDestinations.activateAccountScreen
                                )
                            }
                        }
                        is Result.Fail -> handleLoginResult(result)

                    }

                }
        }
    }

    fun navigateToResetPassword(){
        router.navigate(NavDestinations.resetPasswordScreen)
    }

    fun onUserEmailChanged(newUserEmail: String) {
        email = newUserEmail
    }

    fun onPasswordChanged(newPassword: String) {
        password = newPassword
    }

    sealed class LoginAsUserUiState {
        object InvalidEmail : LoginAsUserUiState()
        object EmailEmpty : LoginAsUserUiState()
        object PasswordEmpty : LoginAsUserUiState()
        data class Fail(val error: AppError) : LoginAsUserUiState()
        object Idle : LoginAsUserUiState()
        object Loading : LoginAsUserUiState()
    }
}
