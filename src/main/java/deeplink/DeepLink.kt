package deeplink

/** What an opened link points at. */
sealed class DeepLink

data class HuntDeepLink(val id: String) : DeepLink()

data class TasksetDeepLink(val id: String) : DeepLink()
