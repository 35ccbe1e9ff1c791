/*
 * One answer's text and correctness, usable where java.io.Serializable is required.
 */
package nodes.woopapp.domain.model

import java.io.Serializable

data class Answer(
    val text: String,
    val isCorrect: Boolean
) : Serializable
