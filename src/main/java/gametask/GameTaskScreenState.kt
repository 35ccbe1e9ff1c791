/*
 * An immutable snapshot of the task screen: the content to draw plus flags that decide which
 * controls the fragment shows.
 */
package gametask

import nodes.woopapp.domain.model.Answer

data class GameTaskScreenState(
    val taskImageUrl: String,
    val previewIcon: Int,
    val treasureIndex: Int,
    val questionText: String,
    val shouldShowAnswers: Boolean,
    val answerOptions: List<Answer>,
    val shouldShowAnswerField: Boolean,
    val shouldShowButton: Boolean,
    val shouldShowLoading: Boolean,
)
