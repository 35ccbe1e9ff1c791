/*
 * Loads the terms-and-conditions HTML content through GetContentUseCase and maps each emitted
 * ContentState onto a TermsState for the fragment. It also handles leaving the screen through
 * HuntRouter, either with or without reporting acceptance.
 */
package login.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.AppError
import app.usecase.GetContentUseCase
import kotlinx.coroutines.launch
import app.navigation.HuntRouter
import nodes.woopapp.domain.model.Content
import settings.HtmlContentType

class TermsAndConditionsViewModel(
    private val router: HuntRouter,
    private val useCase: GetContentUseCase
): ViewModel() {
    sealed class TermsState {
        object Idle: TermsState()
        object Loading: TermsState()
        data class Fail(val error: AppError): TermsState()
        data class RenderContent(val content: Content): TermsState()
    }

    val state: MutableLiveData<TermsState> = MutableLiveData()

    fun loadContent() {
        viewModelScope.launch {
            useCase.getContent(HtmlContentType.TermsAndConditions).collect { result ->
                when(result) {
                    // Loading and Finished only drive the progress indicator. The content itself
                    // arrives separately in ContentReady.
                    GetContentUseCase.ContentState.Loading -> state.value = TermsState.Loading
                    GetContentUseCase.ContentState.Finished -> state.value = TermsState.Idle
                    is GetContentUseCase.ContentState.ContentReady -> {
                        state.value = TermsState.RenderContent(result.content)
                    }
                    is GetContentUseCase.ContentState.Fail -> {
                        // Idle is posted before Fail so the progress bar is hidden before the
                        // error appears.
                        state.value = TermsState.Idle
                        state.value = TermsState.Fail(result.error)
                    }
                }
            }
        }
    }

    /**
     * Goes back and then sets the result under the "terms_accepted" key to true. navigateBack goes
     * back without setting any result.
     */
    fun acceptTerms() {
        router.back()
        router.setResult("terms_accepted", true)
    }

    fun navigateBack() {
        router.back()
    }
}
