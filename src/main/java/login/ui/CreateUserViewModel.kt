/*
 * Holds the sign-up form and turns the outcome of CreateUserUseCase into a loading flag, a UI
 * state and navigation. The on...Changed setters only store field values, which runUseCase reads
 * when onSubmit collects the use case's result flow in viewModelScope. Loading and Success drive
 * the loading LiveData, and Success replaces the screen with account activation. Fail becomes a
 * CreateUserUiState, and Idle opens the terms screen and submits again once a terms answer
 * arrives. onCleared cancels the stored terms subscription.
 */
package login.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.toEmptyString
import app.navigation.NavDestinations
import app.result.AppError
import app.usecase.CreateUserUseCase
import app.usecase.CreateUserUseCase.Result
import kotlinx.coroutines.launch
import app.navigation.HuntRouter
import app.navigation.Subscription
import ui.base.ConfigurableLiveData
import ui.base.DispatchMode

class CreateUserViewModel(

    private val router: HuntRouter,

    private val useCase: CreateUserUseCase,
) : ViewModel() {

    /**
     * Receives one CreateUserUiState for each failed submission; progress goes through loading
     * instead.
     */
    val state = ConfigurableLiveData<CreateUserUiState>(DispatchMode.PreferFirstObserver)

    /**
     * Set true on Result.Loading and back to false on Success or Fail; the Idle branch leaves it
     * unchanged.
     */
    val loading = MutableLiveData<Boolean>()

    private var termsSubscription : Subscription? = null

    /**
     * Sent with every submission; it changes only when the terms screen publishes a value on
     * "terms_accepted".
     */
    var termsAccepted = false

    var email = String.toEmptyString()

    var userName = String.toEmptyString()

    var password = String.toEmptyString()

    var confirmPassword = String.toEmptyString()

    override fun onCleared() {
        super.onCleared()
        // Stops the terms_accepted callback from calling runUseCase on a cleared view model, whose
        // viewModelScope is already cancelled.
        termsSubscription?.cancel()
    }

    fun navigateBack(){
        router.back()
    }

    fun onSubmit() = runUseCase()

    fun onUserEmailChanged(newUserEmail: String) {
        email = newUserEmail
    }

    fun onUserNameChanged(newUserName: String) {
        userName = newUserName
    }

    fun onPasswordChanged(newPassword: String) {
        password = newPassword
    }

    fun onConfirmPasswordChanged(newPassword: String) {
        confirmPassword = newPassword
    }

    /**
     * Clears loading, then maps each listed AppError to a field-specific state, e.g. Conflict
     * becomes WeakPassword; any unlisted error is wrapped in Fail with the original error.
     */
    private fun handleUseCaseResult(event: Result.Fail) {
        loading.value = false
        state.setValue(when (val error = event.error) {
            AppError.Cancelled -> CreateUserUiState.EmptyName
            AppError.NotFound -> CreateUserUiState.EmptyEmail
            AppError.Aborted -> CreateUserUiState.InvalidEmail
            AppError.InvalidResponse -> CreateUserUiState.EmptyPassword
            AppError.Conflict -> CreateUserUiState.WeakPassword
            AppError.Forbidden -> CreateUserUiState.EmptyConfirmPassword
            AppError.Unknown -> CreateUserUiState.WeakConfirmPassword
            else -> CreateUserUiState.Fail(error)
        })
    }

    sealed class CreateUserUiState {
        object WeakConfirmPassword : CreateUserUiState()
        object InvalidEmail : CreateUserUiState()
        object EmptyConfirmPassword : CreateUserUiState()
        object EmptyEmail : CreateUserUiState()
        object EmptyPassword : CreateUserUiState()
        data class Fail(val error: AppError) : CreateUserUiState()
        object EmptyName : CreateUserUiState()
        object WeakPassword : CreateUserUiState()
    }

    private fun runUseCase() {
        viewModelScope.launch {
            useCase.createUser(
                name = userName,
                email = email,
                password = password,
                confirmPassword = confirmPassword,
                termsAccepted = termsAccepted
            ).collect{ event ->
                when(event){
                    Result.Loading -> { loading.value = true
                    }

                    Result.Success -> { loading.value = false
                        router.replace(
                            screen = NavDestinations.activateAccountScreen
                        )
                    }

                    Result.Idle ->{
                        // Retry the creation once the terms screen reports acceptance
                        termsSubscription = router.subscribe("terms_accepted") { value ->
                            termsAccepted = value as Boolean
                            // value as Boolean throws ClassCastException if the published value is
                            // not a Boolean; otherwise the form is submitted again with the
                            // current fields and the new flag.
                            runUseCase()
                        }
                        router.navigate(
                            screen = NavDestinations.termsAndConditionsScreen
                        )
                    }

                    is Result.Fail -> handleUseCaseResult(event)
                }
            }
        }
    }
}
