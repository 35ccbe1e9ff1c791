/*
 * Loads one content page as soon as it is created and exposes it to the fragment. Ready content
 * goes to content and failures go to error, while other states from GetContentUseCase are ignored.
 * navigateUp passes back navigation on to the router.
 */
package settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.AppError
import app.navigation.HuntRouter
import app.usecase.GetContentUseCase
import kotlinx.coroutines.launch
import nodes.woopapp.domain.model.Content
import ui.base.ConfigurableLiveData

class HtmlContentViewModel(
    htmlContentType: HtmlContentType,
    private val router: HuntRouter,
    private val getContent: GetContentUseCase,
) : ViewModel() {

    val content: MutableLiveData<Content> = MutableLiveData()
    val error: ConfigurableLiveData<AppError> = ConfigurableLiveData()

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared and
        // continues across configuration changes.
        viewModelScope.launch {
            getContent.getContent(htmlContentType).collect {
                when (it) {
                    is GetContentUseCase.ContentState.ContentReady -> {
                        content.value = it.content
                    }
                    is GetContentUseCase.ContentState.Fail -> {
                        error.setValue(it.error)
                    }
                    else -> {}
                }
            }
        }
    }

    fun navigateUp() = router.navigateUp()
}
