/*
 * Carries the media type of an uploaded item with its image and video URLs.
 */
package nodes.woopapp.domain.model

data class UploadMediaResult(
        val mediaType: MediaType,
        val imageUrl: String,
        val videoUrl: String
)
