package hunt.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.NavDestinations
import app.usecase.GetUserUseCase
import kotlinx.coroutines.launch
import nodes.woopapp.domain.model.hunt.ShortHunt
import app.navigation.HuntRouter
import app.navigation.Subscription

class HuntTabsViewModel(
    private val getUser: GetUserUseCase,
    private val router: HuntRouter
) : ViewModel() {

    sealed class ViewState {
        data class RenderContentForUser(val isGuest: Boolean) : ViewState()
    }

    private var subscription: Subscription? = null
    val state = MutableLiveData<ViewState>()

    init {
        viewModelScope.launch {
            // State is posted only on success. If loading the user fails, nothing is emitted and
            // the tabs are never built.
            getUser.getUser().doOnSuccess {
                state.value = ViewState.RenderContentForUser(it.isGuest)
            }
        }
        resubscribe()
    }

    override fun onCleared() {
        super.onCleared()
        subscription?.unsubscribe()
    }

    private fun subscribeToEditHunt() {
        // After an edit, the app returns to the tab screen and the hunt's detail opens if one was
        // passed. Each event registers a new subscription, which replaces the stored one that
        // onCleared cancels.
        subscription = router.subscribe("edit_hunt_finished") {
            router.goTo(NavDestinations.huntTabsScreen)
            if (it is ShortHunt) {
                router.navigate(NavDestinations.huntDetailScreen(it))
            }
            subscribeToEditHunt()
        }
    }

    /**
     * Drops any existing subscription first, so only one listener is kept.
     */
    private fun resubscribe() {
        subscription?.unsubscribe()
        subscribeToEditHunt()
    }
}
