/*
 * Forwards media caching to two stores: videos go through the IO store, which returns a Uri for a
 * single url, and images go through the image store.
 */
package app.repository

import android.net.Uri
import app.data.store.BaseIoStore
import app.data.store.ImageStore

class DownloadsRepository(
    private val ioStore: BaseIoStore,
    private val imageStore: ImageStore,
) {
    suspend fun fetchVideo(url: String): Uri = ioStore.downloadIfNeed(url)

    suspend fun cacheVideos(urls: List<String>) = ioStore.downloadAllIfNeeded(urls)

    suspend fun cacheImages(urls: List<String>) = imageStore.downloadImages(urls)
}
