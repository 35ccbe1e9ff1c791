/*
 * Turns a shareable object into a Firebase short dynamic link by delegating to the dynamic-links
 * store.
 */
package app.repository

import app.data.store.DynamicLinksStore
import com.google.firebase.dynamiclinks.ShortDynamicLink
import nodes.woopapp.domain.model.ShareableObject

class DynamicLinksRepository(private val dynamicLinksStore: DynamicLinksStore) {
    suspend fun createDeepLink(shareableObject: ShareableObject): ShortDynamicLink =
        dynamicLinksStore.createShareLink(shareableObject)
}
