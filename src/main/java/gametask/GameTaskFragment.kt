/*
 * Shows one game task. It reads the task and its post index from the fragment arguments, passes
 * them to GameTaskViewModel, and redraws the views from every GameTaskScreenState the view model
 * emits. One-off effects from the view model open a feedback dialog or an error snackbar. User
 * input goes the other way: typed text, chosen answers and button clicks are sent to the view
 * model. In onViewCreated, listeners and collectors are registered before selectTask is called.
 */
package gametask

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.common.addStatusBarMarginTopToView
import app.common.addAnswerOptions
import app.common.hide
import app.common.invisible
import app.common.loadImage
import app.common.show
import app.hunt.TaskFeedbackDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import nodes.woopapp.R
import app.ui.binding.TaskAnswerBinding
import androidx.core.content.ContextCompat
import nodes.woopapp.domain.model.Task
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BackPressHandler
import ui.base.getSerializableExtra
import ui.base.toErrorMessage

class GameTaskFragment :
    Fragment(R.layout.fragment_game_task),
    BackPressHandler {
    private val viewBinding by viewBinding(TaskAnswerBinding::bind)
    private val viewModel: GameTaskViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
        subscribeToEvents()
        // If the arguments hold no task, selectTask is never called from here.
        task?.let {
            // treasureIndex falls back to -1 when the fragment has no arguments bundle.
            viewModel.selectTask(treasureIndex, it)
        }
    }

    private fun bindListeners() =
        with(viewBinding) {
            continueButton.setOnClickListener(::onContinueClick)
            previewButton.setOnClickListener(::onPreviewClick)

            backgroundView.setBackgroundImageResource(R.drawable.clean_background)
            // Every edit sends the full current text to the view model. Only afterTextChanged does
            // any work; TextWatcher requires the other two callbacks.
            answerInput.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(edit: Editable?) {
                        viewModel.setAnswerText(edit.toString())
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }
                },
            )

            marginHolder.addStatusBarMarginTopToView()
        }

    private fun onContinueClick(v: View) = viewModel.onSubmitClicked()

    private fun onPreviewClick(v: View) = viewModel.onPreviewClicked()

    /**
     * Runs when either feedback dialog, for a correct or a wrong answer, is dismissed, and moves
     * on through onNextClicked.
     */
    private fun onDismiss() = viewModel.onNextClicked()

    /**
     * Runs on every uiState emission, so each view's visibility is set again from the current
     * state. When taskImageUrl is empty, previewButton and progressBar are not touched and keep
     * their current visibility.
     */
    private fun bindState(state: GameTaskScreenState) =
        with(viewBinding) {
            taskImage.loadImage(state.taskImageUrl)

            if (state.taskImageUrl.isNotEmpty()) previewButton.show()

            questionText.text = state.questionText

            // The post index is turned into a string and placed into the label_post_number format.
            treasureNumberText.text = getString(R.string.label_post_number, state.treasureIndex.toString())

            previewButton.setImageDrawable(ContextCompat.getDrawable(root.context, state.previewIcon))

            if (state.shouldShowAnswers) {
                answerOptionsLayout.show()
                // Runs on each emission while shouldShowAnswers is true. A tap on an option sends
                // that Answer to onAnswerSelected.
                answerOptionsLayout.addAnswerOptions(
                    state.answerOptions,
                    false,
                ) { answer -> viewModel.onAnswerSelected(answer) }
            } else {
                answerOptionsLayout.hide()
            }

            if (state.shouldShowAnswerField) {
                answerLayout.show()
            } else {
                answerLayout.hide()
            }

            if (state.shouldShowButton) {
                continueButton.show()
            } else {
                continueButton.invisible()
            }

            // With an image, loading replaces the preview button with the progress bar. For
            // example, a non-empty URL with shouldShowLoading true shows progressBar and makes
            // previewButton invisible. When shouldShowLoading is false, the button comes back.
            if (state.taskImageUrl.isNotEmpty()) {
                if (state.shouldShowLoading) {
                    progressBar.show()
                    previewButton.invisible()
                } else {
                    progressBar.hide()
                    previewButton.show()
                }
            }
        }

    /**
     * Both branches show the same dialog with the same feedback text. A wrong answer changes the
     * logo and places correctAnswer into the label_wrong_answer title.
     */
    private fun showFeedback(
        isCorrect: Boolean,
        taskFeedback: String,
        correctAnswer: String,
    ) {
        if (isCorrect) {
            TaskFeedbackDialog.showFeedbackDialogWithImage(
                context = requireContext(),
                image = R.drawable.logo_feedback_correct,
                feedbackTitle = getString(R.string.label_right_answer),
                taskFeedbackText = taskFeedback,
            ) { onDismiss() }
        } else {
            TaskFeedbackDialog.showFeedbackDialogWithImage(
                context = requireContext(),
                image = R.drawable.logo_feedback_wrong,
                feedbackTitle = getString(R.string.label_wrong_answer, correctAnswer),
                taskFeedbackText = taskFeedback,
            ) { onDismiss() }
        }
    }

    private fun subscribeToEvents() {
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed. It is also suspended while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effects.collect { state ->
                when (state) {
                    is GameTaskViewModel.ViewState.ShowFeedbackDialog ->
                        showFeedback(
                            isCorrect = state.isCorrect,
                            taskFeedback = state.taskFeedback,
                            correctAnswer = state.correctAnswer,
                        )

                    is GameTaskViewModel.ViewState.Fail ->
                        Snackbar
                            .make(viewBinding.root, requireContext().toErrorMessage(state.error), Snackbar.LENGTH_LONG)
                            .show()
                }
            }
        }
        // This needs its own coroutine because the collect above suspends for as long as the
        // effects flow runs.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                bindState(it)
            }
        }
    }

    /**
     * Returns true for every back press, whatever the screen state.
     */
    override fun consumeBackPress(): Boolean = true

    /**
     * Returns null when the arguments hold no entry under TASK_KEY.
     */
    private val task: Task?
        get() = arguments.getSerializableExtra(TASK_KEY) as Task?

    private val treasureIndex: Int
        get() = arguments?.getInt(TREASURE_INDEX_KEY) ?: -1

    companion object {
        private const val TASK_KEY = "task_key"
        private const val TREASURE_INDEX_KEY = "treasure_index_key"

        /**
         * Puts the task and index into the arguments bundle, which is where task and treasureIndex
         * read them back from.
         */
        fun newInstance(
            treasureIndex: Int,
            taskItem: Task,
        ): GameTaskFragment =
            GameTaskFragment().apply {
                arguments =
                    bundleOf(
                        TASK_KEY to taskItem,
                        TREASURE_INDEX_KEY to treasureIndex,
                    )
            }
    }
}
