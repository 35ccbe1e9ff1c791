package app.usecase

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import app.common.toJpegByteArray
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import app.repository.TasksetRepository
import app.repository.UserRepository
import app.common.IdGenerator

/**
 * Upload the given image for the taskset
 *
 */
class UploadTasksetImageUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val tasksetRepository: TasksetRepository,
    private val userRepository: UserRepository,
    private val context: Context
) : BaseUseCase(logger, dispatcher) {

    /**
     * Returns the URI of the uploaded image for the current user.
     */
    suspend fun uploadImage(
        uri: Uri
    ) = wrapResult {
        // Scale the image down to the right size,
        // Generate the imageName using the IdGenerator
        // Upload the image through the taskset repository
        val userId = userRepository.getCurrentUser().id

        /**
         * The logic for uploading the image goes like this...
         *  Get a safe, down-sampled bitmap of the image using Coil
         *  Read the bytes from the bitmap and convert them to a byte array
         *  Generate a file name from the IdGenerator
         *  Send it to the repository to get uploaded and get the result
         */
        val request = ImageRequest.Builder(context)
            .data(uri)
            .size(200, 200)
            .allowHardware(false)
            .diskCachePolicy(CachePolicy.DISABLED)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .build()

        val loader = Coil.imageLoader(context)
        val result = loader.execute(request)

        // Hardware bitmaps are disabled on the request, so this bitmap's pixels can be read into a
        // byte array.
        val bitMap = (result.drawable as BitmapDrawable).bitmap
        val byteArray = bitMap.toJpegByteArray()

        // The file name always ends in .jpeg, whatever the source format was.
        val imageUri = tasksetRepository.uploadImage(
            userId = userId,
            byteArray = byteArray,
            fileName = "${IdGenerator.generate()}.jpeg"
        )
        // Safe to recycle because both Coil caches were disabled, so Coil holds no cached
        // reference. The bytes are already uploaded by this point.
        bitMap.recycle()
        imageUri
    }
}
