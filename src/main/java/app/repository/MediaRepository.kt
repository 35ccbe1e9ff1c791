package app.repository

import android.net.Uri
import app.data.store.MediaContentStore

class MediaRepository(private val mediaStore: MediaContentStore) {
    suspend fun uploadVideo(userId: String, videoUri: Uri, fullName: String): Uri =
        mediaStore.uploadTaskVideo(userId, videoUri, fullName)

    suspend fun uploadThumbnail(userId: String, byteArray: ByteArray, fullName: String): Uri =
        mediaStore.uploadPlaceholderImage(userId, byteArray, fullName)

    suspend fun uploadImage(userId: String, byteArray: ByteArray, fullName: String): Uri =
        mediaStore.uploadTaskImage(userId, byteArray, fullName)
}
