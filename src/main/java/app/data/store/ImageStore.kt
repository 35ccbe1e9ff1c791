/*
 * Asks Coil to load every given URL in the background, so that later displays of those images can
 * be served from Coil's cache.
 */
package app.data.store

import android.content.Context
import coil.Coil
import coil.request.ImageRequest

class ImageStore(
    private val context: Context,
) {
    suspend fun downloadImages(urls: List<String>) {
        urls.forEach {
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context).data(it).build()
            imageLoader.enqueue(request)
        }
    }
}
