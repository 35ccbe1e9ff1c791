/*
 * Uploads images and videos to Firebase Storage under the per-user paths built by MediaPaths and
 * returns their download URLs. It also lists the premade hunt images. The typed upload methods
 * only choose a path and then hand the work to uploadImage, while the video upload uses putFile
 * instead of putBytes.
 */
package app.data.store

import android.net.Uri
import kotlinx.coroutines.tasks.await
import com.google.firebase.storage.FirebaseStorage

class MediaContentStore(private val firebaseStorage: FirebaseStorage) {

    // HUNT
    suspend fun getHuntImages(): List<String> {
        // listAll returns every item under the folder in one result, without paging.
        val result = firebaseStorage
            .reference
            .child("hunt/premade_images")
            .listAll()
            .await()
        // Download URLs are fetched one at a time, in the order of the listing, and a single
        // failure throws for the whole call.
        return result
            .items
            .map { it.downloadUrl.await() }
            .map { it.toString() }
    }

    // COMMON
    suspend fun uploadImage(path: String, bytes: ByteArray): Uri {
        val ref = firebaseStorage
            .reference
            .child(path)
        // The upload must finish first, because the download URL is only available once the object
        // exists.
        ref
            .putBytes(bytes)
            .await()
        return ref
            .downloadUrl
            .await()
    }

    // HUNT
    suspend fun uploadHuntImage(userId: String, bytes: ByteArray, fileName: String): Uri =
        uploadImage(
            MediaPaths.huntImagePath(userId, fileName),
            bytes
        )

    // TASK
    suspend fun uploadTaskImage(userId: String, bytes: ByteArray, fileName: String): Uri =
        uploadImage(
            MediaPaths.taskImagePath(userId, fileName),
            bytes
        )

    suspend fun uploadPlaceholderImage(userId: String, bytes: ByteArray, fileName: String): Uri =
        uploadImage(
            MediaPaths.placeholderImagePath(userId, fileName),
            bytes
        )

    suspend fun uploadTasksetImage(userId: String, bytes: ByteArray, fileName: String): Uri =
        uploadImage(
            MediaPaths.tasksetImagePath(userId, fileName),
            bytes
        )

    /**
     * putFile reads the content from the Uri instead of taking bytes that are already in memory.
     */
    suspend fun uploadTaskVideo(userId: String, videoUri: Uri, videoId: String): Uri {
        val ref = firebaseStorage
            .reference
            .child(MediaPaths.taskVideoPath(userId, videoId))
        ref
            .putFile(videoUri)
            .await()
        return ref
            .downloadUrl
            .await()
    }

}
