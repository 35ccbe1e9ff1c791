/*
 * Holds one serializable task; type is its only var, so it can change after creation while the
 * other fields cannot.
 */
package nodes.woopapp.domain.model

import java.io.Serializable

data class Task(
    val id: String,
    val question: String,
    val imageUrl: String,
    val videoUrl: String,
    val mediaType: MediaType,
    var type: TaskType,
    val answerOptions: List<Answer>,
    val feedback: String?
) : Serializable
