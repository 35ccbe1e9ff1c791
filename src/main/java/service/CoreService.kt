/*
 * Routes deep links to the most recently registered UserHomeActivity that accepts them, and holds
 * one link while none does; register retries that held link.
 */
package service

import deeplink.DeepLink
import deeplink.DeepLinkHandler
import nodes.woopapp.feature.user.UserHomeActivity

/** Hands deep links to the newest registered user home (the one handler that opens them); keeps one until then. */
class CoreService {
    private val handlers = mutableListOf<DeepLinkHandler>()
    private var pendingLink: DeepLink? = null

    fun register(handler: DeepLinkHandler) {
        handlers += handler
        pendingLink?.let(::handleLink)
    }

    fun unregister(handler: DeepLinkHandler) {
        handlers -= handler
    }

    fun handleLink(deepLink: DeepLink?) {
        val handler = handlers.lastOrNull { it is UserHomeActivity && it.canHandleDeepLink(deepLink) }
        // A new unhandled link replaces the held one. For example, a link that arrives with no
        // handler is held, and a later register hands it over and clears it.
        pendingLink = if (handler == null) deepLink else null
        if (handler != null && deepLink != null) handler.handleDeepLink(deepLink)
    }
}
