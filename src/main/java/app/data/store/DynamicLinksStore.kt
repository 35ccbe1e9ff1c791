/*
 * Builds a shortened Firebase Dynamic Link for a ShareableObject. createShareLink puts together
 * one builder from several parts: the long web link, a fixed domain prefix, the Android and iOS
 * store parameters, and social preview tags taken from the object. It then passes the builder
 * through addFallbackUrl and suspends until the short-link task completes. If that task fails,
 * await throws its exception to the caller.
 */
package app.data.store

import android.net.Uri
import app.common.appendQueryParameters
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import kotlinx.coroutines.tasks.await
import nodes.woopapp.domain.model.ShareableObject

class DynamicLinksStore {

    suspend fun createShareLink(shareableObject: ShareableObject): ShortDynamicLink {
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(buildLongLink(shareableObject))
            .setDomainUriPrefix("https://links.example")
            .setAndroidParameters(getAndroidParams())
            .setIosParameters(getIosParams())
            .setSocialMetaTagParameters(getSocialMetaTagParams(shareableObject))
        // The fallback step runs after every setter, because it reads the builder's complete long
        // link and extends it.
        return addFallbackUrl(dynamicLink)
            .buildShortDynamicLink()
            .await()
    }

    fun getAndroidParams(): DynamicLink.AndroidParameters =
        DynamicLink.AndroidParameters.Builder("com.example.shareapp")
            .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.shareapp"))
            .build()

    fun getIosParams(): DynamicLink.IosParameters =
        DynamicLink.IosParameters.Builder("com.example.shareapp")
            .setAppStoreId("000000000")
            .setFallbackUrl(Uri.parse("https://apps.apple.com/us/app/shareapp/id000000000"))
            .build()

    /**
     * The object's shareableLink is used as the preview image URL, not as the link's destination.
     */
    fun getSocialMetaTagParams(shareableObject: ShareableObject): DynamicLink.SocialMetaTagParameters =
        DynamicLink.SocialMetaTagParameters.Builder()
            .setTitle(shareableObject.shareableTitle)
            .setDescription(shareableObject.shareableText)
            .setImageUrl(Uri.parse(shareableObject.shareableLink))
            .build()

    fun buildLongLink(shareableObject: ShareableObject): Uri = Uri.Builder()
        .scheme("https")
        .authority("web.example")
        .path(shareableObject.shareableName)
        .appendQueryParameters(shareableObject.shareableParameters)
        .build()

    // Appends an "ofl" link, opened on platforms other than Android and iOS.
    fun addFallbackUrl(builder: DynamicLink.Builder): DynamicLink.Builder {
        // The long link generated from the current settings already carries a query string, so the
        // ofl parameter is joined with & rather than ?.
        val unfallbackedDynamicLink = builder.buildDynamicLink()
        val fallbackUrl = "https://web.example/share-link"
        val unfallbackedLink = unfallbackedDynamicLink.uri.toString()
        return builder.apply {
            setLongLink(Uri.parse("$unfallbackedLink&ofl=${fallbackUrl}"))
        }
    }
}
