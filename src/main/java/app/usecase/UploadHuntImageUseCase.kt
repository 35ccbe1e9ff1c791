/*
 * Uploads an image picked by Uri for the current user. Coil decodes it downsized to a 200 by 200
 * target, the bitmap is JPEG-encoded and sent with a generated file name, and the Uri that the
 * repository returns becomes the result inside wrapResult.
 */
package app.usecase

import app.repository.HuntRepository
import app.repository.UserRepository
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import app.common.toJpegByteArray
import app.common.IdGenerator
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher

class UploadHuntImageUseCase(
        logger: Logger,
        dispatcher: CoroutineDispatcher,
        private val huntRepository: HuntRepository,
        private val userRepository: UserRepository,
        private val context: Context
    ): BaseUseCase(logger = logger, dispatcher = dispatcher) {
    // Returns the Uri of the uploaded image
    suspend fun uploadImage(imageUri: Uri) = wrapResult {
        val userId = userRepository.getCurrentUser().id

        // Turning off hardware bitmaps gives a software bitmap, and with both caches off no cache
        // holds it, so recycling it after the upload affects only this use.
        val request = ImageRequest.Builder(context)
                .data(imageUri)
                .size(200, 200)
                .allowHardware(false)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .diskCachePolicy(CachePolicy.DISABLED)
                .build()

        val imageResult = Coil.imageLoader(context).execute(request)

        // Process the bitmap
        val scaledBitmap = (imageResult.drawable as BitmapDrawable).bitmap
        val byteArray = scaledBitmap.toJpegByteArray()
        val fileName = IdGenerator.generate() + ".jpeg"

        val uri = huntRepository.uploadImage(userId, byteArray, fileName)
        scaledBitmap.recycle()

        uri
    }
}
