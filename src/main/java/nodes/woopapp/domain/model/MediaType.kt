/*
 * Lists media kinds, each carrying a wildcard MIME type pattern.
 */
package nodes.woopapp.domain.model

enum class MediaType(val mimeType: String) {
    Video("video/*"),
    Image("image/*")
}
