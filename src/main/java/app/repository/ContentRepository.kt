/*
 * Passes category and HTML content requests straight to the Firebase content store, with no
 * caching or mapping in between.
 */
package app.repository

import app.data.store.FirebaseContentStore
import nodes.woopapp.domain.model.Category
import nodes.woopapp.domain.model.Content
import settings.HtmlContentType

class ContentRepository(private val contentStore: FirebaseContentStore) {
    suspend fun getCategories(): List<Category> = contentStore.getCategories()

    suspend fun getContent(type: HtmlContentType): Content = contentStore.getContent(type)
}
