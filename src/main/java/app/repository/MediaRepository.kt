/*
 * Uploads a user's task media to the media store: videos from a Uri, and thumbnails and images
 * from bytes. Each call returns the Uri that the store gives back.
 */
package app.repository

import android.net.Uri
import app.data.store.MediaContentStore

class MediaRepository(private val mediaStore: MediaContentStore) {
    suspend fun uploadVideo(userId: String, videoUri: Uri, fileName: String): Uri =
        mediaStore.uploadTaskVideo(userId, videoUri, fileName)

    suspend fun uploadThumbnail(userId: String, byteArray: ByteArray, fileName: String): Uri =
        mediaStore.uploadPlaceholderImage(userId, byteArray, fileName)

    suspend fun uploadImage(userId: String, byteArray: ByteArray, fileName: String): Uri =
        mediaStore.uploadTaskImage(userId, byteArray, fileName)
}
