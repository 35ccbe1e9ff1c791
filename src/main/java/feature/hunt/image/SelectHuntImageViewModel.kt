/*
 * Loads hunt image URLs once, when the view model is created, and exposes them through imageUrls.
 * A failed load is published as a Fail state instead.
 */
package feature.hunt.image

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.AppError
import app.usecase.GetHuntImagesUseCase
import kotlinx.coroutines.launch
import ui.base.ConfigurableLiveData

class SelectHuntImageViewModel(
    private val getHuntImages: GetHuntImagesUseCase
) : ViewModel() {

    val state = ConfigurableLiveData<ViewState>()
    val imageUrls = MutableLiveData<List<String>>()

    init {
        viewModelScope.launch {
            getHuntImages.getHuntImages()
                .doOnSuccess { imageUrls.value = it }
                .doOnFailure { state.setValue(ViewState.Fail(it)) }
        }
    }

    /**
     * Fail is the only state, so observers of state react only to errors.
     */
    sealed class ViewState {
        data class Fail(
            val error: AppError
        ) : ViewState()
    }
}
