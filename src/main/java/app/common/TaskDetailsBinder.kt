package app.common

import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.ui.binding.ItemAnswerOptionBinding
import app.ui.binding.TaskDetailsBinding

import nodes.woopapp.R
import nodes.woopapp.domain.model.Answer
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.TaskType

/**
 * Fills the task views from task; onPreviewClicked runs on every preview button tap.
 */
fun TaskDetailsBinding.bindTask(task: Task, onPreviewClicked: () -> Unit) {
    // Set question
    tvTaskQuestion.text = task.question

    // Check if task has feedback
    if (task.feedback != null) {
        tvTaskFeedbackTitle.show()
        tvTaskFeedbackText.show()
        tvTaskFeedbackText.text = task.feedback
    } else {
        tvTaskFeedbackTitle.hide()
        tvTaskFeedbackText.hide()
    }

    // Load image, if any
    if (task.imageUrl.isNotEmpty()) {
        // This only ever shows the button; otherwise its visibility stays as previously set.
        btnPreview.show()
    }
    ivTaskImage.loadTaskImage(task.imageUrl)

    // Check if multiple choice task and set up answer options
    if (task.type == TaskType.Multiple) {
        // Options here show the correct answers and get no click handler.
        showAnswerOptions(task.answerOptions)
    } else {
        llAnswerOptions.hide()
    }

    // set preview button icon
    if (task.mediaType == MediaType.Video) {
        // Video tasks get a play icon; every other media type gets the zoom icon.
        btnPreview.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_play))
    } else {
        btnPreview.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_zoom))
    }

    // Set preview button click listener
    btnPreview.setOnClickListener {
        onPreviewClicked()
    }
}

fun TaskDetailsBinding.showAnswerOptions(answers: List<Answer>) {
    llAnswerOptions.show()
    llAnswerOptions.addAnswerOptions(answers, true)
}

/**
 * Rebuilds the options from scratch on each call. onSelected receives the option's index in
 * answers; without it, options are not clickable.
 */
fun LinearLayout.addAnswerOptions(answers: List<Answer>, showCorrectAnswers: Boolean, onSelected: ((Int) -> Unit)? = null) {
    val inflater = LayoutInflater.from(context)
    val resources = context.resources
    // remove previous options
    removeAllViews()
    // add answer options
    answers.forEachIndexed { index, answer ->
        val answerView = ItemAnswerOptionBinding.inflate(inflater).root
        // set answer text
        answerView.text = answer.text
        // highlight and style the actual correct answers
        if (showCorrectAnswers) {
            // Only correct answers get the selected state and white text; others keep the
            // defaults.
            answerView.isSelected = answer.isCorrect
            if (answer.isCorrect) {
                answerView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
        // set the top margin in layout params
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Every option, including the first, gets this top margin.
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.task_answer_option_top_margin)
        answerView.layoutParams = layoutParams
        // add click handler
        onSelected?.let { selected ->
            // add click listener, if handler provided
            answerView.setOnClickListener {
                // index is captured per option, so it matches that answer's position in the list.
                selected.invoke(index)
            }
        }
        // finally show the whole answer option
        addView(answerView)
    }
}
