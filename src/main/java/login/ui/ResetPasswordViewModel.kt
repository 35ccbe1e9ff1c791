/*
 * Holds the reset-password screen's logic. The fragment feeds it the typed email and clicks. It
 * runs ResetPasswordUseCase with that email, turns each emitted result into a ResetPasswordState
 * posted on state, and moves back through HuntRouter on success or on request.
 */
package login.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.toEmptyString
import app.result.AppError
import app.usecase.ResetPasswordUseCase
import kotlinx.coroutines.launch
import app.navigation.HuntRouter

class ResetPasswordViewModel(
    private val router: HuntRouter,
    private val useCase: ResetPasswordUseCase
) : ViewModel() {

    /**
     * Replaced wholesale on each text change. The use case receives whatever value is held at the
     * moment the button is clicked.
     */
    private var userEmail: String = String.toEmptyString()

    sealed class ResetPasswordState {
        object Idle : ResetPasswordState()
        data class Fail(val error: AppError): ResetPasswordState()
        object Loading : ResetPasswordState()
        object InvalidEmail : ResetPasswordState()
        object EmptyField : ResetPasswordState()
        object EmailSent : ResetPasswordState()

    }

    val state: MutableLiveData<ResetPasswordState> = MutableLiveData()

    fun setUserEmail(newUserEmail: String) {
        userEmail = newUserEmail
    }

    fun navigateBack() {
        router.back()
    }


    /**
     * On Success it posts Idle and then EmailSent, so the fragment restores the button before
     * showing its toast, and then leaves the screen.
     */
    fun onResetButtonClicked() {
        viewModelScope.launch {
            useCase.launch(userEmail).collect { result ->
                when(result) {
                    ResetPasswordUseCase.Result.Success -> {
                        state.value = ResetPasswordState.Idle
                        state.value = ResetPasswordState.EmailSent
                        router.back()
                    }

                    ResetPasswordUseCase.Result.Loading -> {
                        state.value = ResetPasswordState.Loading
                    }

                    is ResetPasswordUseCase.Result.Fail -> handleResult(result)
                }
            }
        }
    }

    /**
     * Idle goes out first to hide the spinner and show the button again. Then NotFound is shown as
     * EmptyField, Aborted as InvalidEmail, and any other error as a Fail that carries it.
     */
    private fun handleResult(result: ResetPasswordUseCase.Result.Fail) {
        state.value = ResetPasswordState.Idle
        when(result.error) {
            is AppError.NotFound -> state.value = ResetPasswordState.EmptyField
            is AppError.Aborted -> state.value = ResetPasswordState.InvalidEmail
            else -> state.value = ResetPasswordState.Fail(result.error)
        }

    }



}
