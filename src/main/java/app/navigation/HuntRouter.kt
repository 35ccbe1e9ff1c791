/*
 * Wraps Cicerone's Router under the verbs that the screens call, and maps each verb to a single
 * Cicerone command. Many names are aliases: five of them exit the current screen, two clear back
 * to the root, and three send a keyed result. Results reach listeners registered with subscribe.
 * subscribe returns a Subscription whose cancel or unsubscribe disposes of the listener.
 */
package app.navigation

import com.github.terrakok.cicerone.ResultListenerHandler
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen

/** The app's router: Cicerone's commands under the names that the screens and view models use. */
class HuntRouter : Router() {
    /** Opens the screen on top; null or the user home (the root) returns to the root instead. */
    fun navigate(screen: Screen?) = if (screen == null || screen == NavDestinations.userHomeScreen) backTo(null) else navigateTo(screen)
    fun openScreen(screen: Screen) = navigateTo(screen)

    /** Returns to the screen when it is in the back stack. */
    fun goTo(screen: Screen) = backTo(screen)
    fun replace(screen: Screen) = replaceScreen(screen)
    fun navigateReplace(screen: Screen) = replaceScreen(screen)
    fun back() = exit()
    fun navigateBack() = exit()
    fun goBack() = exit()
    fun navigateUp() = exit()
    fun close() = exit()
    fun clearBackStack() = backTo(null)
    fun clearHistory() = backTo(null)
    fun finish() = finishChain()

    /** Shows the screens in order on top of the current one, or as a new root chain. */
    fun navigateStack(screens: Array<Screen>, keepCurrent: Boolean) =
        if (keepCurrent) newChain(*screens) else newRootChain(*screens)

    /**
     * The listener receives Any, so it must cast whatever setResult, publish or logEvent sent
     * under the same key.
     */
    fun subscribe(key: String, listener: (Any) -> Unit) = Subscription(setResultListener(key, listener))
    fun setResult(key: String, data: Any) = sendResult(key, data)
    fun publish(key: String, data: Any) = sendResult(key, data)
    fun logEvent(key: String, data: Any) = sendResult(key, data)
}

/** A result listener that the subscriber drops when it no longer wants results. */
class Subscription(private val handler: ResultListenerHandler) {
    fun cancel() = handler.dispose()
    fun unsubscribe() = handler.dispose()
}
