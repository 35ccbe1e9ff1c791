/*
 * A closed set of link targets, a hunt or a taskset, each identified by one id string.
 */
package deeplink

/** A shared link to a screen of the app. */
sealed class DeepLink

data class HuntDeepLink(val id: String) : DeepLink()

data class TasksetDeepLink(val id: String) : DeepLink()
