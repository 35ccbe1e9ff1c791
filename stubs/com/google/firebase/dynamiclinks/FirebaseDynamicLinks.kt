// Stand-in for Firebase Dynamic Links: long links built from their parameters, short links remembered in memory.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    private val shortLinks = mutableMapOf<String, Uri>()

    fun createDynamicLink() = DynamicLink.Builder(this)

    /**
     * The short link is remembered only in this process, so only getDynamicLink on this same
     * instance can resolve it, while the Dynamic Links service stores short links on its servers.
     */
    @Synchronized
    internal fun shorten(longLink: Uri): Uri =
        Uri.parse("${longLink.scheme}://${longLink.authority}/${Integer.toUnsignedString(longLink.toString().hashCode(), 36)}")
            .also { shortLinks[it.toString()] = longLink }

    /** The intent's link: a long link's "link" parameter, a short link resolved, or a plain link as is. */
    @Synchronized
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val data = intent?.data ?: return Tasks.forResult(null)
        val longLink = shortLinks[data.toString()] ?: data
        return Tasks.forResult(PendingDynamicLinkData(longLink.getQueryParameter("link")?.let(Uri::parse) ?: longLink))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DynamicLink internal constructor(val uri: Uri) {
    class Builder internal constructor(private val links: FirebaseDynamicLinks) {
        private var link: Uri? = null
        private var domainUriPrefix = ""
        private var longLink: Uri? = null
        private val parameters = mutableMapOf<String, String>()

        fun setLink(link: Uri) = apply { this.link = link }
        fun setDomainUriPrefix(prefix: String) = apply { domainUriPrefix = prefix }
        fun setAndroidParameters(parameters: AndroidParameters) = apply { this.parameters += parameters.map }
        fun setIosParameters(parameters: IosParameters) = apply { this.parameters += parameters.map }
        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters) = apply { this.parameters += parameters.map }
        fun setLongLink(longLink: Uri) = apply { this.longLink = longLink }

        fun buildDynamicLink() = DynamicLink(
            Uri.parse("$domainUriPrefix/").buildUpon().appendQueryParameter("link", link.toString())
                .apply { parameters.forEach { (key, value) -> appendQueryParameter(key, value) } }.build()
        )

        /**
         * The task is already complete when it is returned and no network call is made, while the
         * library asks the Dynamic Links service for the short link.
         */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> =
            Tasks.forResult(ShortDynamicLink(links.shorten(longLink ?: buildDynamicLink().uri)))
    }

    class AndroidParameters internal constructor(internal val map: Map<String, String>) {
        class Builder(packageName: String) {
            private val map = mutableMapOf("apn" to packageName)
            fun setFallbackUrl(url: Uri) = apply { map["afl"] = url.toString() }
            fun build() = AndroidParameters(map)
        }
    }

    class IosParameters internal constructor(internal val map: Map<String, String>) {
        class Builder(bundleId: String) {
            private val map = mutableMapOf("ibi" to bundleId)
            fun setAppStoreId(id: String) = apply { map["isi"] = id }
            fun setFallbackUrl(url: Uri) = apply { map["ifl"] = url.toString() }
            fun build() = IosParameters(map)
        }
    }

    class SocialMetaTagParameters internal constructor(internal val map: Map<String, String>) {
        class Builder {
            private val map = mutableMapOf<String, String>()
            fun setTitle(title: String) = apply { map["st"] = title }
            fun setDescription(description: String) = apply { map["sd"] = description }
            fun setImageUrl(url: Uri) = apply { map["si"] = url.toString() }
            fun build() = SocialMetaTagParameters(map)
        }
    }
}

class ShortDynamicLink internal constructor(val shortLink: Uri?)

class PendingDynamicLinkData internal constructor(val link: Uri)
