/*
 * Backs the settings screen. Navigation actions forward to HuntRouter, and account actions clear
 * state and signal a restart. Logout clears the stored session and the active hunt immediately,
 * while delete does the same cleanup only after the use case succeeds and otherwise emits the
 * error.
 */
package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Result
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.result.AppError
import app.session.ActiveHuntSessionHandler
import app.usecase.GetUserUseCase
import app.usecase.UserUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Settings actions. errors() gives errors, restartRequests() asks for an app restart after logout
 * or delete, and registeredUser() emits once when the signed-in user is registered (not a guest).
 */
class SettingsViewModel(
    private val router: HuntRouter,
    private val getUserUseCase: GetUserUseCase,
    private val userUseCase: UserUseCase,
    private val activeHuntSessionHandler: ActiveHuntSessionHandler,
) : ViewModel() {

    /**
     * tryEmit never suspends. With no collector an error is dropped, and with a slow collector a
     * second error is dropped while the first waits in the one-slot buffer.
     */
    private val error = MutableSharedFlow<AppError>(extraBufferCapacity = 1)
    /**
     * Replay 1 keeps the restart request, so a collector that starts after logout still receives
     * it.
     */
    private val restart = MutableSharedFlow<Unit>(replay = 1)

    fun errors(): Flow<AppError> = error

    fun restartRequests(): Flow<Unit> = restart

    /**
     * A cold flow: each collection calls getUser again. A guest, a failure or any other
     * non-success result emits nothing.
     */
    fun registeredUser(): Flow<Unit> = flow {
        val user = getUserUseCase.getUser()
        if (user is Result.Success && !user.value.isGuest) emit(Unit)
    }

    fun openAbout() = router.navigate(NavDestinations.htmlContentScreen(HtmlContentType.About))

    fun openContact() = router.navigate(NavDestinations.htmlContentScreen(HtmlContentType.Contact))

    fun deleteUser() {
        viewModelScope.launch {
            userUseCase.deleteUser().fold({ activeHuntSessionHandler.clear(); restart.tryEmit(Unit) }, { error.tryEmit(it) })
        }
    }

    fun logout() {
        userUseCase.clearSession()
        activeHuntSessionHandler.clear()
        restart.tryEmit(Unit)
    }

    fun openMyTasksets() = router.navigate(NavDestinations.myTasksetsContainerScreen)

    fun openTermsAndConditions() = router.navigate(NavDestinations.htmlContentScreen(HtmlContentType.TermsAndConditions))

    fun navigateUp() = router.navigateUp()
}
