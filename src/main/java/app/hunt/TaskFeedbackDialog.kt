/*
 * Builds and shows modal feedback dialogs, each a Dialog styled with TaskFeedbackDialogStyle over
 * a transparent black window background. Every dialog turns off back-press and outside-touch
 * cancelling, so the only way out is its single button. That button dismisses the dialog and then
 * runs the caller's callback. One dialog inflates the hunt-stopped layout with a scoreboard
 * button; the other two inflate the treasure feedback layout and differ only in whether the image
 * is fixed or passed in. Nothing is kept between calls, so each call creates a new dialog.
 */
package app.hunt

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import nodes.woopapp.R
import app.ui.binding.HuntStoppedDialogBinding
import app.ui.binding.TreasureFeedbackDialogBinding

object TaskFeedbackDialog {

    fun showSeeBoardDialog(
        context: Context,
        onSeeBoardClicked: () -> Unit
    ) {
        val dialog = Dialog(context, R.style.TaskFeedbackDialogStyle)
        dialog.window?.setBackgroundDrawableResource(R.color.transparentBlack)
        // With both cancel paths off, onSeeBoardClicked runs only through the button; unlike the
        // other two callbacks, it cannot be null.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val binding = HuntStoppedDialogBinding.inflate(LayoutInflater.from(context))
        binding.scoreboardButton.setOnClickListener {
            dialog.dismiss()
            onSeeBoardClicked()
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }
    fun showFeedbackDialog(
            context: Context,
            feedbackTitle: String,
            taskFeedbackText: String,
            onContinue: (() -> Unit)?
    ) {
        val dialog = Dialog(context, R.style.TaskFeedbackDialogStyle)
        dialog.window?.setBackgroundDrawableResource(R.color.transparentBlack)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val binding = TreasureFeedbackDialogBinding.inflate(LayoutInflater.from(context))
        // Always shows the logo_feedback_correct drawable; showFeedbackDialogWithImage takes any
        // other image.
        binding.feedbackImage.setImageResource(R.drawable.logo_feedback_correct)
        binding.feedbackTitle.text = feedbackTitle
        binding.feedbackText.text = taskFeedbackText
        binding.continueButton.setOnClickListener {
            dialog.dismiss()
            onContinue?.invoke()
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    fun showFeedbackDialogWithImage(
        context: Context,
        image: Int,
        feedbackTitle: String,
        taskFeedbackText: String,
        onDismiss: (() -> Unit)?,
    ) {
        val dialog = Dialog(context, R.style.TaskFeedbackDialogStyle)
        dialog.window?.setBackgroundDrawableResource(R.color.transparentBlack)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val binding = TreasureFeedbackDialogBinding.inflate(LayoutInflater.from(context))
        // image is a drawable resource id, passed straight to setImageResource.
        binding.feedbackImage.setImageResource(image)
        binding.feedbackTitle.text = feedbackTitle
        binding.feedbackText.text = taskFeedbackText
        binding.continueButton.setOnClickListener {
            dialog.dismiss()
            onDismiss?.invoke()
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }
}
