/*
 * Reads and writes hunts through the content store and hunt images through the media store,
 * passing the results on unchanged.
 */
package app.repository

import android.net.Uri
import app.data.store.FirebaseContentStore
import app.data.store.MediaContentStore
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.ShortHunt

class HuntRepository(
    private val contentStore: FirebaseContentStore,
    private val mediaStore: MediaContentStore,
) {
    suspend fun getHunt(id: String): Hunt = contentStore.getFullHuntById(id)

    suspend fun getShortHunt(id: String): ShortHunt = contentStore.getShortHuntById(id)

    /**
     * Passes false to the author query, while the public listing below passes true to its own
     * store call.
     */
    suspend fun getMyHunts(userId: String, tags: List<String>): List<ShortHunt> =
        contentStore.getShortHuntsByAuthor(userId, tags, false)

    suspend fun getVipAndPublicHunts(tags: List<String>): List<ShortHunt> = contentStore.getShortHunts(tags, true)

    suspend fun getImages(): List<String> = mediaStore.getHuntImages()

    /**
     * Uploads the raw bytes under the given user and file name, and returns the Uri that the media
     * store reports.
     */
    suspend fun uploadImage(userId: String, bytes: ByteArray, fileName: String): Uri =
        mediaStore.uploadHuntImage(userId, bytes, fileName)

    suspend fun update(hunt: Hunt) = contentStore.saveHunt(hunt)

    suspend fun delete(id: String) = contentStore.deleteHunt(id)
}
