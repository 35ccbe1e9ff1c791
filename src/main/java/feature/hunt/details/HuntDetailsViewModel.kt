/*
 * Drives the hunt details screen. It shows the passed-in short hunt at once, then loads the user
 * and the full hunt in two parallel coroutines and exposes the results as LiveData for the view to
 * observe. The loaded Hunt is kept in currentHunt, and the task set, treasures, copy, share and
 * start actions all read it, so each does nothing until the details load has succeeded. Failures
 * from loading, starting and sharing all surface as a single ScreenEvent.Fail on events.
 */
package feature.hunt.details

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.session.ActiveHuntSessionHandler
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.result.AppError
import app.usecase.CreateDeepLinkUseCase
import app.usecase.GetUserUseCase
import app.usecase.HuntGameUseCase
import app.usecase.hunt.GetHuntDetailsUseCase
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.ShortHunt
import ui.base.ConfigurableLiveData

class HuntDetailsViewModel(
    private val shortHunt: ShortHunt,
    private val router: HuntRouter,
    private val activeHuntSessionHandler: ActiveHuntSessionHandler,
    private val huntGame: HuntGameUseCase,
    private val getUser: GetUserUseCase,
    private val getHuntDetails: GetHuntDetailsUseCase,
    private val createDeepLink: CreateDeepLinkUseCase
) : ViewModel() {

    /**
     * Set only by a successful details load and null until then.
     */
    private var currentHunt: Hunt? = null
    val events = ConfigurableLiveData<ScreenEvent?>()
    val huntLiveData = MutableLiveData<Hunt?>()
    val shortHuntLiveData = MutableLiveData<ShortHunt?>()
    /**
     * Becomes true once the details load, is hidden while a start is in flight, and is shown again
     * only if starting fails.
     */
    val showStartButton = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val deepLinkUri = MutableLiveData<Uri?>()
    val isGuest = MutableLiveData(false)
    val isEligible = MutableLiveData(false)

    init {
        // show short hunt first
        shortHuntLiveData.value = shortHunt

        // Cleared only after the details request finishes, whether it succeeds or fails; the user
        // request does not touch it.
        isLoading.value = true
        viewModelScope.launch {
            getUser.getUser()
                .doOnSuccess { user ->
                    isEligible.value = isEligibleFor(user)
                    isGuest.value = user.isGuest
                }
        }
        viewModelScope.launch {
            getHuntDetails.getHuntDetails(shortHunt)
                .doOnSuccess {
                    currentHunt = it
                    huntLiveData.value = it
                    showStartButton.value = true
                }
                .doOnFailure { events.setValue(ScreenEvent.Fail(it)) }
            isLoading.value = false
        }
    }

    fun editHunt(hunt: Hunt) {
        router.navigate(NavDestinations.huntScreen(hunt))
    }

    fun openTaskSet() {
        currentHunt?.route?.taskset?.let {
            router.navigate(
                NavDestinations.tasksetSettingsScreen(item = it)
            )
        }
    }

    fun startHunt() {
        isLoading.value = true
        showStartButton.value = false
        currentHunt?.let { hunt ->
            viewModelScope.launch {
                // On success the loading flag stays set and the button stays hidden, and the new
                // sessions go to the session handler.
                huntGame.startGame(hunt)
                    .doOnSuccess {
                        activeHuntSessionHandler.setHuntSessions(it)
                        router.logEvent("start_hunt", Any())
                    }
                    .doOnFailure {
                        isLoading.value = false
                        showStartButton.value = true
                        events.setValue(ScreenEvent.Fail(it))
                    }
            }
        }
    }

    fun shareHunt() {
        currentHunt?.let {
            viewModelScope.launch {
                // Collects every result the flow emits. A share link result with a null short link
                // is ignored, and a failure becomes a Fail event.
                createDeepLink.launch(it)
                    .collect { result ->
                        when (result) {
                            is CreateDeepLinkUseCase.DeepLinkResult.ShareDeepLinkFlow -> {
                                result.shortDynamicLink.shortLink?.let { uri ->
                                    deepLinkUri.value = uri
                                }
                            }
                            is CreateDeepLinkUseCase.DeepLinkResult.Fail -> events.setValue(
                                ScreenEvent.Fail(result.error))
                        }
                    }
            }
        }
    }

    fun openRouteTreasures() {
        currentHunt?.route?.treasures?.let {
            router.navigate(NavDestinations.treasuresScreen(it))
        }
    }

    fun copyHunt() {
        currentHunt?.let {
            router.openScreen(NavDestinations.huntScreen(it, true))
        }
    }

    fun navigateBack() {
        router.goBack()
    }

    /**
     * True only when the user is VIP and the short hunt given to this view model is public; for
     * example, a VIP user on a private hunt gets false.
     */
    private fun isEligibleFor(user: User): Boolean {
        val isVip = user.isVip
        val isPublic = shortHunt.visibility == Visibility.Public
        return isPublic && isVip
    }

    /**
     * Only one kind of event exists, and it carries the AppError from whichever call failed.
     */
    sealed class ScreenEvent {
        data class Fail(val error: AppError) : ScreenEvent()
    }
}
