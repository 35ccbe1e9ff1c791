/*
 * Exposes Firebase Dynamic Links lookup and a plain-text share sheet as Activity extensions.
 * resolveDynamicLink reads the link from the activity's current intent and passes the result
 * through two private helpers. Its listeners are tied to the activity, so callbacks are dropped
 * once the activity stops.
 */
package app.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

fun Activity.resolveDynamicLink(onSuccess: (Uri) -> Unit, onFailure: (Exception) -> Unit) {
    Firebase.dynamicLinks
        .getDynamicLink(intent)
        .addOnSuccessListener(this) {
            onLinkSuccess(onSuccess, it)
        }
        .addOnFailureListener(this) { e ->
            onLinkFailure(onFailure, e)
        }
}

private fun onLinkFailure(onFailure: (Exception) -> Unit, e: Exception) {
    onFailure(e)
}

private fun onLinkSuccess(onSuccess: (Uri) -> Unit, pendingDynamicLinkData: PendingDynamicLinkData?) {
    // If the intent carried no dynamic link, the data is null and neither callback runs.
    pendingDynamicLinkData?.let {
        val link = pendingDynamicLinkData.link
        onSuccess(link)
    }
}

fun Activity.shareUri(uri: Uri) {

    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, uri.toString())
    }

    // startActivity would throw if no app can handle the intent, so the user gets a toast instead.
    if (shareIntent.resolveActivity(packageManager) != null) {
        startActivity(Intent.createChooser(shareIntent, null))
    } else {
        Toast.makeText(this, "No app found to share $uri", Toast.LENGTH_LONG).show()
    }
}
