/*
 * Converts tasks between the domain Task and a nullable, mutable record whose all-default
 * constructor lets it be created empty and filled field by field. toTask fills missing values with
 * defaults and resolves enums from their stored strings. from writes the enums back as strings
 * that toTask can match again, and answers go through FirebaseAnswer in both directions.
 */
package nodes.woopapp.data.model

import java.util.Locale
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.TaskType
import app.common.toEmptyString

data class FirebaseTask(var id: String? = null,
                        var question: String? = null,
                        var imageUrl: String? = null,
                        var videoUrl: String? = null,
                        var mediaType: String? = null,
                        var type: String? = null,
                        var answerOptions: List<FirebaseAnswer>? = null,
                        var answersOptions: List<FirebaseAnswer>? = null,
                        var feedback: String? = null) {
    fun toTask(): Task =
            Task(id = id ?: String.toEmptyString(),
                 question = question ?: String.toEmptyString(),
                 imageUrl = imageUrl ?: String.toEmptyString(),
                 videoUrl = videoUrl ?: String.toEmptyString(),
                 mediaType = MediaType.values().find { it.mimeType.toLowerCase(Locale.getDefault()) == this.mediaType } ?: MediaType.Image,      // Image fallback
                 type = TaskType.values().find { it.name.toLowerCase(Locale.getDefault()) == this.type } ?: TaskType.Media,   // Media fallback
                 answerOptions = answerOptions?.map { it.toAnswer() } ?: (answersOptions?.map { it.toAnswer() } ?: emptyList()),    // answerOptions takes precedence over answersOptions
                 feedback = feedback)

    companion object {
        fun from(task: Task): FirebaseTask =
                FirebaseTask(id = task.id,
                             question = task.question,
                             imageUrl = task.imageUrl,
                             videoUrl = task.videoUrl,
                             mediaType = task.mediaType.mimeType,
                             type = task.type.name.toLowerCase(Locale.getDefault()),
                             answerOptions = task.answerOptions.map { FirebaseAnswer.from(it) },
                             feedback = task.feedback)
    }
}
