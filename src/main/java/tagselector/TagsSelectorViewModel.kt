/*
 * Fetches categories once when the view model is created, in viewModelScope. It publishes them on
 * categoriesLiveData, while stateLiveData reports either Ready or Fail with the error.
 */
package tagselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.AppError
import app.usecase.GetCategoriesUseCase
import kotlinx.coroutines.launch
import nodes.woopapp.domain.model.Category
import ui.base.ConfigurableLiveData

class TagsSelectorViewModel(
    private val getCategories: GetCategoriesUseCase
) : ViewModel() {

    val stateLiveData = ConfigurableLiveData<ViewState>()

    val categoriesLiveData = MutableLiveData<List<Category>>()

    init {
        viewModelScope.launch {
            getCategories.getCategories()
                .doOnSuccess {
                    // Categories are set before Ready, so the list already has data when the sheet
                    // reveals it.
                    categoriesLiveData.value = it
                    stateLiveData.setValue(ViewState.Ready)
                }
                .doOnFailure { stateLiveData.setValue(ViewState.Fail(it)) }
        }
    }

    sealed class ViewState {
        object Loading: ViewState()
        object Ready: ViewState()
        data class Fail(val error: AppError) : ViewState()
    }
}
