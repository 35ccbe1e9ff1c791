/*
 * Nullable storage form of an Answer, converted both ways; missing text is replaced via
 * String.toEmptyString() and a missing isCorrect becomes false.
 */
package nodes.woopapp.data.model

import app.common.toEmptyString
import nodes.woopapp.domain.model.Answer

data class FirebaseAnswer(
    var text: String? = null,
    @JvmField var isCorrect: Boolean? = null,
) {

    companion object {

        fun from(answer: Answer): FirebaseAnswer {
            return FirebaseAnswer(answer.text, answer.isCorrect)
        }

    }

    fun toAnswer(): Answer {
        return Answer(text ?: String.toEmptyString(), isCorrect ?: false)
    }

}
