/*
 * Drives one quiz task screen. selectTask stores the task and its position and publishes a
 * GameTaskScreenState built from the task and the preview-loading flag. Picking an option records
 * it and emits a feedback dialog effect, while typed text is kept separately. Preview downloads
 * the video and opens the video screen, or opens the image screen directly. Submit and next both
 * close the screen and send the chosen answer back through the router.
 */
package gametask

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.toEmptyString
import app.navigation.NavDestinations
import app.result.AppError
import app.usecase.DownloadVideoUseCase
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import nodes.woopapp.R
import nodes.woopapp.domain.model.Answer
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.TaskType

class GameTaskViewModel(
    private val router: Router,
    private val downloadVideo: DownloadVideoUseCase
) : ViewModel() {

    /**
     * Set only by selectTask, and every other method reads it, so selectTask must run first.
     */
    private lateinit var task: Task
    /**
     * Holds the typed text, or the chosen option's text once an option is picked.
     */
    private var answerText: String? = null
    private var selectedAnswer: Answer? = null
    private var loadingPreview = false

    /**
     * With replay = 1, a new collector receives the latest event again.
     */
    val effects = MutableSharedFlow<ViewState>(replay = 1)
    val uiState = MutableSharedFlow<GameTaskScreenState>(replay = 1)
    /**
     * Stays -1 until a task is selected and is shown as treasureIndex.
     */
    private var taskIndex = -1

    fun selectTask(index: Int, item: Task) {
        taskIndex = index
        task = item
        emitUiState()
    }

    fun onAnswerSelected(index: Int) {
        // An index outside answerOptions throws, and the correct answer text is empty when no
        // option is marked correct.
        val selectedAnswer = task.answerOptions[index]
        val correctAnswer = task.answerOptions.firstOrNull { it.isCorrect }
        this.selectedAnswer = selectedAnswer
        answerText = selectedAnswer.text
        effects.tryEmit(
            ViewState.ShowFeedbackDialog(
                isCorrect = selectedAnswer.isCorrect,
                taskFeedback = task.feedback ?: String.toEmptyString(),
                correctAnswer = correctAnswer?.text ?: String.toEmptyString()
            )
        )
    }

    fun setAnswerText(text: String) {
        answerText = text
    }

    fun onSubmitClicked() {
        submitAnswer()
    }

    fun onNextClicked() {
        submitAnswer()
    }

    fun onPreviewClicked() {
        if (task.mediaType == MediaType.Video) {
            loadingPreview = true
            emitUiState()
            // The loading flag is published before the download starts, so the spinner shows while
            // it runs.
            viewModelScope.launch {
                downloadVideo.downloadVideo(task.videoUrl)
                    .doOnSuccess {
                        router.navigateTo(NavDestinations.videoScreen(it, true))
                    }
                    .doOnFailure { effects.tryEmit(ViewState.Fail(it)) }
                // Reached once the download call returns, so the spinner clears after success or
                // failure alike.
                loadingPreview = false
                emitUiState()
            }
        } else {
            router.navigateTo(NavDestinations.imageScreen(task.imageUrl, true))
        }
    }

    private fun emitUiState() {
        // Single tasks show the text field and button, Multiple tasks show the options without the
        // button, and other types show only the button.
        uiState.tryEmit(
            GameTaskScreenState(
                taskImageUrl = task.imageUrl,
                previewIcon = when (task.mediaType) {
                    MediaType.Image -> R.drawable.ic_zoom
                    else -> R.drawable.ic_play
                },
                treasureIndex = taskIndex,
                questionText = task.question,
                shouldShowAnswers = task.type == TaskType.Multiple,
                answerOptions = task.answerOptions,
                shouldShowAnswerField = task.type == TaskType.Single,
                shouldShowButton = task.type != TaskType.Multiple,
                shouldShowLoading = loadingPreview
            )
        )
    }

    private fun submitAnswer() {
        // Sends a pair under "answer_value"; its first part stays null unless an option was
        // picked.
        router.exit()
        router.sendResult("answer_value", selectedAnswer to answerText)
    }

    /**
     * Events sent through effects: answer feedback or a failed video download.
     */
    sealed class ViewState {
        data class ShowFeedbackDialog(
            val isCorrect: Boolean,
            val taskFeedback: String,
            val correctAnswer: String
        ) : ViewState()
        data class Fail(val error: AppError) : ViewState()
    }

}
