/*
 * Describes a serializable, shareable task set with its author, tasks, tags and visibility. Its
 * share link is the image URL field, and its share parameters carry only the id, under the key
 * tasksetId.
 */
package nodes.woopapp.domain.model

import app.common.toEmptyString
import java.io.Serializable

data class Taskset(
        val id: String,
        val title: String,
        val text: String,
        val image: String,
        val visibility: Visibility,
        var author: User,
        val tasks: List<Task>,
        val tags: List<String>,
        val updated: SerializableTimeStamp?,
        var currentUserId: String = String.toEmptyString()
) : Serializable, ShareableObject {
    override val shareableLink: String
        get() = image

    override val shareableParameters: Map<String, String>
        get() = mapOf("tasksetId" to id)
    override val shareableText: String
        get() = text
    override val shareableTitle: String
        get() = title
    override val shareableName: String
        get() = "/taskset"


    /**
     * Recomputed on each read by comparing currentUserId with the author's id, so set
     * currentUserId before reading this.
     */
    val isEditable
        get() = author.isOwner(currentUserId)

}
