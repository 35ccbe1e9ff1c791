/*
 * Uploads a content URI picked for a task and returns where the media was stored as an
 * UploadMediaResult. The content resolver's MIME type chooses the path: a video is uploaded as-is,
 * together with a JPEG thumbnail that Coil decodes from one frame. Anything else is decoded by
 * Coil to a smaller bitmap, compressed to JPEG and uploaded as an image. Each uploaded file gets a
 * fresh name from IdGenerator and is tagged with the current user's id, which is read before any
 * upload starts.
 */
package app.usecase

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.Coil
import coil.fetch.VideoFrameUriFetcher
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import app.common.toJpegByteArray
import app.common.toEmptyString
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.UploadMediaResult
import app.repository.MediaRepository
import app.repository.UserRepository
import app.common.IdGenerator

/**
 * Upload the given media and return the storage
 * locations of the thumbnail and the media
 *
 */
class UploadTaskMediaUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val mediaRepository: MediaRepository,
    private val userRepository: UserRepository,
    private val context: Context
) : BaseUseCase(logger, dispatcher) {

    /**
     * Runs inside wrapResult; the branch taken decides mediaType and which of imageUrl and
     * videoUrl is filled.
     */
    suspend fun uploadMedia(
        uri: Uri
    ) = wrapResult {
        val userId = userRepository.getCurrentUser().id
        // The extension is derived from the MIME type, so the video file keeps a matching suffix;
        // for example video/mp4 gives mp4 and a name of the form id.mp4.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        val mimeType = context.contentResolver.getType(uri)

        // A null MIME type, or any type that does not start with video, goes to the image branch.
        if(mimeType != null && mimeType.startsWith("video")) {
            // Get the frame at one second into the video as the thumbnail
            val request = ImageRequest.Builder(context)
                .data(uri)
                .videoFrameMillis(1000)
                .fetcher(VideoFrameUriFetcher(context))
                .size(300,300)
                .allowHardware(false)
                .diskCachePolicy(CachePolicy.DISABLED)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .build()

            val loader = Coil.imageLoader(context)
            // Caching is disabled on the request, so each call decodes the frame afresh.
            val thumbResult = loader.execute(request)

            // A decoded frame is a BitmapDrawable; with allowHardware(false) the bitmap is a
            // software one that can be read into bytes. An undecodable frame gives null.
            val thumbnailBitmap = (thumbResult.drawable as? BitmapDrawable)?.bitmap


            // The video is uploaded before the thumbnail is checked, so it is stored even when no
            // frame could be decoded.
            val videoUri = mediaRepository.uploadVideo(
                userId = userId,
                videoUri = uri,
                fileName = "${IdGenerator.generate()}.$extension"
            )

            if(thumbnailBitmap == null) {
                // Without a thumbnail, the result still reports Video, with imageUrl left empty.
                UploadMediaResult(
                    mediaType = MediaType.Video,
                    imageUrl = String.toEmptyString(),
                    videoUrl = videoUri.toString()
                )
            } else {
                val thumbnailByteArray = thumbnailBitmap.toJpegByteArray()
                val thumbnailUri = mediaRepository.uploadThumbnail(
                    userId = userId,
                    byteArray = thumbnailByteArray,
                    fileName = "${IdGenerator.generate()}.jpeg"
                )
                // The bitmap is recycled only after toJpegByteArray has taken its bytes, and it is
                // not used again.
                thumbnailBitmap.recycle()
                UploadMediaResult(
                    mediaType = MediaType.Video,
                    imageUrl = thumbnailUri.toString(),
                    videoUrl = videoUri.toString()
                )
            }

        } else {
            // Images are requested at 600 by 600, twice the 300 by 300 used for video thumbnails.
            val request = ImageRequest.Builder(context)
                .data(uri)
                .size(600,600)
                .allowHardware(false)
                .diskCachePolicy(CachePolicy.DISABLED)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .build()

            val loader = Coil.imageLoader(context)
            val result = loader.execute(request)

            // Unlike the video branch, this cast is not optional, so a missing or non-bitmap
            // drawable throws here instead of yielding null.
            val bitMap = (result.drawable as BitmapDrawable).bitmap
            val byteArray = bitMap.toJpegByteArray()
            val imageUri = mediaRepository.uploadImage(
                userId = userId,
                byteArray = byteArray,
                fileName = "${IdGenerator.generate()}.jpeg"
            )
            bitMap.recycle()
            // For images, the uploaded URI goes in imageUrl and videoUrl stays
            // empty.
            UploadMediaResult(
                mediaType = MediaType.Image,
                imageUrl = imageUri.toString(),
                videoUrl = String.toEmptyString()
            )
        }
    }

}
