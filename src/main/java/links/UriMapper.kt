/*
 * Matches the path exactly and reads one query parameter. For example, path /taskset with
 * tasksetId=a1 gives TasksetDeepLink("a1"), while /hunt/, a missing parameter or a null path gives
 * null.
 */
package links

import android.net.Uri
import deeplink.DeepLink
import deeplink.HuntDeepLink
import deeplink.TasksetDeepLink

/** Maps a shared link (…/hunt?huntId=… or …/taskset?tasksetId=…) to the screen it opens. */
object UriMapper {
    fun map(uri: Uri): DeepLink? = when (uri.path) {
        "/hunt" -> uri.getQueryParameter("huntId")?.let(::HuntDeepLink)
        "/taskset" -> uri.getQueryParameter("tasksetId")?.let(::TasksetDeepLink)
        else -> null
    }
}
