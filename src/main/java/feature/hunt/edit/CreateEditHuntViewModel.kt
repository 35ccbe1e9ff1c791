/*
 * Keeps a draft hunt that is being created or edited, and publishes a HuntDetails snapshot built
 * from it on state. Most changes that affect layout call emitState, but the title, description,
 * order and visibility callbacks only update the draft. One-off reactions such as dialogs, pickers
 * and errors go out on effects. The route and taskset editors are opened through the router with a
 * result subscription whose callback writes the result back into the draft. Save and delete
 * publish their outcome under "edit_hunt_finished".
 */
package feature.hunt.edit

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.toEmptyString
import app.result.AppError
import kotlinx.coroutines.launch
import ui.base.ConfigurableLiveData
import app.navigation.NavDestinations
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.Route
import nodes.woopapp.domain.model.hunt.toShort
import app.navigation.HuntRouter
import app.navigation.Subscription
import app.usecase.EditHuntUseCase
import app.usecase.GetUserUseCase
import app.usecase.UploadHuntImageUseCase
import app.common.IdGenerator

class CreateEditHuntViewModel(
        private val router: HuntRouter,
        private val imageUseCase: UploadHuntImageUseCase,
        private val useCase: EditHuntUseCase,
        private val userUseCase: GetUserUseCase
) : ViewModel() {

    sealed class Effect {
        data class Fail(val error: AppError) : Effect()
        object ConfirmLeave : Effect()
        object ShowImageOptions : Effect()
        object ShowSaving : Effect()
        object ShowImagePicker : Effect()
        object ShowTasksetOptions : Effect()
    }

    /**
     * One-off events for the screen, while state holds the latest snapshot of the form.
     */
    private val effects = ConfigurableLiveData<Effect>()
    private val state = MutableLiveData<HuntDetails>()

    /**
     * Default draft for a brand-new hunt: a fresh id, empty texts, Numeric order and Private
     * visibility; initialize replaces it when a hunt is passed in.
     */
    private var hunt = Hunt(
            id = IdGenerator.generate(), title = String.toEmptyString(), text = String.toEmptyString(), order = TreasuresOrder.Numeric, author = User.empty,
            geoPoint = GeoPoint.empty, geoHash = String.toEmptyString(), route = Route.empty, topPlayers = emptyList(),
            imageUrl = String.toEmptyString(), visibility = Visibility.Private
    )
    /**
     * Stays null until getUser succeeds, and stays null if it fails; createUiState and
     * checkVipAccess both treat null as a user without VIP rights.
     */
    private var currentUser : User? = null

    /**
     * UI-only flags that are not part of Hunt; createUiState merges them into HuntDetails.
     */
    private var huntImageLoading = false
    private var titleError = false
    private var descriptionError = false

    /**
     * Makes initialize run its setup once, so a repeated call keeps the current edits and only
     * re-emits state.
     */
    private var initialized = false
    private var resultSubscription: Subscription? = null

    fun getEffects(): ConfigurableLiveData<Effect> {
        return effects
    }

    fun getHuntState(): MutableLiveData<HuntDetails> {
        return state
    }

    /**
     * Example: with shouldCopy true and a hunt, the draft becomes a copy with a new id; with
     * shouldCopy false it edits that hunt as is; with a null hunt the default draft is kept.
     */
    fun initialize(huntArg: Hunt?, shouldCopy: Boolean) {
        if (!initialized) {
            viewModelScope.launch {
                userUseCase.getUser()
                        .doOnFailure { emitState() }
                        .doOnSuccess {
                            // The author is overwritten with the loaded user whenever the lookup
                            // succeeds, whichever hunt was chosen below.
                            hunt = hunt.copy(author = it)
                            currentUser = it
                            emitState()
                        }
            }
            // A hunt used as a template gets a fresh id
            if (shouldCopy && huntArg != null) {
                // The author is the current user if it is already loaded, otherwise the template's
                // author.
                hunt = huntArg.copy(id = IdGenerator.generate(), author = currentUser ?: huntArg.author)
            } else if (huntArg != null) {
                hunt = huntArg
            }
            initialized = true
        }
        // Runs on every call, so the first call and any repeated call both push a state.
        emitState()
    }

    private fun publishResult(result: Any) {
        router.publish("edit_hunt_finished", result)
    }

    fun applyTaskset(taskset: Taskset) {
        val newRoute = hunt.route.copyWithUpdatedTaskset(taskset)
        // A private taskset forces the hunt to Private, while a public one leaves visibility
        // unchanged; this matches isPublicSwitchEnabled in createUiState.
        if (taskset.visibility == Visibility.Private) {
            hunt = hunt.copy(visibility = Visibility.Private)
        }
        hunt = hunt.copy(route = newRoute)
        emitState()
    }

    fun openTasksetSettings() {
        hunt.route.taskset?.let {
            router.navigate(NavDestinations.tasksetSettingsScreen(it))
        }
    }

    fun openTasksetEditor() {
        // Only one result subscription is held at a time, so the previous editor's callback is
        // dropped before the new one is registered.
        resultSubscription?.unsubscribe()
        resultSubscription = router.subscribe("taskset_item", this::onTasksetResult)
        router.navigate(NavDestinations.tasksetTabsScreen)
    }

    fun openRouteEditor() {
        resultSubscription?.unsubscribe()
        resultSubscription = router.subscribe("route_item", this::handleRouteResult)
        router.navigate(NavDestinations.routeMapScreen(hunt.route))
    }

    fun onSaveHuntClicked() {
        viewModelScope.launch {
            useCase.save(hunt)
                    .collect {
                        when (it) {
                            is EditHuntUseCase.Result.Done -> {
                                effects.setValue(Effect.ShowSaving)
                                forwardResult(it.hunt.toShort())
                            }
                            is EditHuntUseCase.Result.Fail -> handleUseCaseEvent(it)
                        }
                    }
        }
    }

    fun onDeleteHuntClicked() {
        viewModelScope.launch {
            useCase.delete(hunt)
                    .doOnSuccess { forwardResult(Any()) }
                    .doOnFailure { effects.setValue(Effect.Fail(it)) }
        }
    }

    fun onImagePickedFromCameraRoll(imageFileUri: Uri) {
        viewModelScope.launch {
            // The loading flag is set before the upload and cleared after it whatever the outcome;
            // on failure imageUrl keeps its old value.
            huntImageLoading = true
            emitState()
            imageUseCase.uploadImage(imageFileUri)
                    .doOnSuccess { hunt = hunt.copy(imageUrl = it.toString()) }
                    .doOnFailure { effects.setValue(Effect.Fail(it)) }
            huntImageLoading = false
            emitState()
        }
    }

    fun showImagePicker() {
        effects.setValue(Effect.ShowImagePicker)
    }

    fun showTasksetOptions() {
        effects.setValue(Effect.ShowTasksetOptions)
    }

    fun checkVipAccess() {
        // A user that is not loaded yet, or failed to load, counts as non-VIP and gets the image
        // picker.
        if (currentUser?.isVip == true) {
            effects.setValue(Effect.ShowImageOptions)
        } else {
            effects.setValue(Effect.ShowImagePicker)
        }
    }

    fun onImageSelected(selectedImageUrl: String) {
        hunt = hunt.copy(imageUrl = selectedImageUrl)
        emitState()
    }

    private fun createUiState(): HuntDetails {
        val taskset = hunt.route.taskset
        // Example: a Free-type user or a null user hides the public switch, and a private taskset
        // disables it, since applyTaskset has already made the hunt Private.
        return HuntDetails(
                title = hunt.title,
                showTitleError = titleError,
                text = hunt.text,
                showTextError = descriptionError,
                treasuresCount = hunt.route.treasures.size,
                taskset = taskset,
                isNumeric = hunt.order == TreasuresOrder.Numeric,
                isPublicSwitchVisible = currentUser?.userType == UserType.Vip || currentUser?.userType == UserType.User,
                isPublicSwitchEnabled = taskset == null || taskset.visibility == Visibility.Public,
                isPublic = hunt.visibility == Visibility.Public,
                huntImage = hunt.imageUrl,
                huntImageLoading = huntImageLoading,
        )
    }

    fun onDescriptionChanged(newValue: String) {
        // No state is emitted here, so the cleared error flag shows up only with the next emitted
        // state.
        descriptionError = false
        hunt = hunt.copy(text = newValue)
    }

    fun onChangeTasksetClicked() {
        openTasksetEditor()
    }

    fun onOrderChanged(numeric: Boolean) {
        // Any value other than true maps to Random order.
        hunt = hunt.copy(order = if (numeric) TreasuresOrder.Numeric else TreasuresOrder.Random)
    }

    fun onVisibilityChanged(isPublic: Boolean) {
        hunt = hunt.copy(visibility = if (isPublic) Visibility.Public else Visibility.Private)
    }

    fun onBackClicked() {
        effects.setValue(Effect.ConfirmLeave)
    }

    fun onTitleChanged(newValue: String) {
        titleError = false
        hunt = hunt.copy(title = newValue)
    }

    fun onTasksetRemoved() {
        val newRoute = hunt.route.copyWithUpdatedTaskset(null)
        hunt = hunt.copy(route = newRoute)
        emitState()
    }

    fun onClose() {
        router.back()
    }

    /**
     * The cast throws ClassCastException if the router passes anything but a Route.
     */
    private fun handleRouteResult(item: Any) = run {
        hunt = hunt.copy(route = item as Route)
        emitState()
    }

    private fun onTasksetResult(item: Any) {
        // Navigates back to this screen before the taskset is applied to the draft.
        router.goTo(NavDestinations.createEditHuntScreen)
        val taskset = item as Taskset
        applyTaskset(taskset)
    }

    private fun forwardResult(item: Any) = publishResult(item)

    private fun emitState() {
        state.value = createUiState()
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the subscription that was registered by the route or taskset editor.
        resultSubscription?.unsubscribe()
    }

    // Field errors are shown inline, one kind is ignored, the rest go out as effects
    private fun handleUseCaseEvent(result: EditHuntUseCase.Result.Fail) {
        when (result.error) {
            is AppError.ConnectionFailure -> Unit
            is AppError.Offline -> {
                descriptionError = true
                emitState()
            }
            is AppError.Cancelled -> {
                titleError = true
                emitState()
            }
            else -> effects.setValue(Effect.Fail(result.error))
        }
    }
}
