/*
 * Implementers must answer canHandleDeepLink, which may receive null; handleDeepLink does nothing
 * unless it is overridden.
 */
package deeplink

/** A screen host that can open deep links. */
interface DeepLinkHandler {
    fun canHandleDeepLink(deepLink: DeepLink?): Boolean

    fun handleDeepLink(deepLink: DeepLink) {}
}
