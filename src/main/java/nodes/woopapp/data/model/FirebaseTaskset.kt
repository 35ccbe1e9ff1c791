/*
 * Converts task sets between the domain Taskset and a nullable record with an all-default
 * constructor, passing each task to FirebaseTask and the author to FirebaseUserShort. toTaskset
 * replaces missing fields with defaults. from stores visibility as a lowercased name and stamps
 * the time of the write.
 */
package nodes.woopapp.data.model

import java.util.Locale
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.toSerializable
import app.common.toEmptyString
import com.google.firebase.Timestamp

data class FirebaseTaskset(var id: String? = null,
                           var title: String? = null,
                           var text: String? = null,
                           var image: String? = null,
                           val visibility: String? = null,
                           val author: FirebaseUserShort? = null,
                           var tasks: List<FirebaseTask>? = null,
                           var tags: List<String>? = null,
                           var updated: Timestamp? = null) {
    fun toTaskset(): Taskset =
            Taskset(id = id ?: String.toEmptyString(),
                    title = title ?: String.toEmptyString(),
                    text = text ?: String.toEmptyString(),
                    image = image ?: String.toEmptyString(),
                    visibility = Visibility.values().find { this.visibility?.toLowerCase(Locale.getDefault()) == it.name.toLowerCase(Locale.getDefault()) } ?: Visibility.Private,
                    author = author?.toUser() ?: User.empty,
                    tasks = tasks?.map { it.toTask() } ?: emptyList(),
                    tags = tags ?: emptyList(),
                    updated = updated?.toSerializable())

    companion object {
        fun from(taskset: Taskset): FirebaseTaskset =
                FirebaseTaskset(id = taskset.id,
                                title = taskset.title,
                                text = taskset.text,
                                image = taskset.image,
                                visibility = taskset.visibility.name.toLowerCase(Locale.getDefault()),
                                author = FirebaseUserShort.fromUser(taskset.author),
                                tasks = taskset.tasks.map { FirebaseTask.from(it) },
                                tags = taskset.tags,
                                updated = Timestamp.now())
    }
}
