/*
 * Holds a task while it is edited and returns it to the previous screen through the router. task
 * is an immutable value, replaced by copy on each edit. The three answer strings and the chosen
 * index live apart from it and are folded into task only by onSubmit. Media upload runs in
 * viewModelScope and sends loading, image and failure events. Both exits publish a TaskScreenData
 * under the same key and close the screen; discard marks it with true.
 */
package taskedit

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.IdGenerator
import app.common.toEmptyString
import app.navigation.HuntRouter
import app.result.AppError
import app.usecase.UploadTaskMediaUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import nodes.woopapp.domain.model.Answer
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.TaskType

/**
 * Edits one task and hands it back to the taskset screen under "task_item".
 */
class CreateEditTaskViewModel(
    private val router: HuntRouter,
    private val uploadTaskMediaUseCase: UploadTaskMediaUseCase
) : ViewModel() {

    // The last event is replayed, so one sent from initialize reaches the view's collector.
    val events = MutableSharedFlow<UiEvent>(replay = 1, extraBufferCapacity = 10)

    /**
     * A new task starts with a generated id and the media task type.
     */
    private var task = Task(
        IdGenerator.generate(), String.toEmptyString(), String.toEmptyString(), String.toEmptyString(),
        MediaType.Image, TaskType.Media, listOf(), null
    )
    /**
     * Always three slots, so answer options beyond the third in a loaded task are ignored.
     */
    private val answers = Array(3) { String.toEmptyString() }
    /**
     * Stays 0 when a loaded task marks no answer correct; if several are marked, the last one
     * wins.
     */
    private var selectedAnswerIndex = 0

    /**
     * A null task starts a new media task; a copy gets a new id.
     */
    fun initialize(task: Task?, isCopy: Boolean) {
        if (task == null) {
            // A new task only hides the answer options and keeps the default task field.
            events.tryEmit(UiEvent.ChangeAnswerOptionsVisibility(false))
            return
        }
        // A copy keeps everything but the id, so it does not share the source's id.
        this.task = if (isCopy) task.copy(id = IdGenerator.generate()) else task
        // Reads the passed task, not this.task; with fewer than three options the remaining slots
        // keep their earlier text.
        task.answerOptions.take(3).forEachIndexed { i, answer ->
            answers[i] = answer.text
            if (answer.isCorrect) selectedAnswerIndex = i
        }
    }

    fun onBack() = router.exit()

    fun onSwitchToMedia() {
        task = task.copy(type = TaskType.Media)
        events.tryEmit(UiEvent.ChangeAnswerOptionsVisibility(false))
    }

    fun showAnswerOptions() {
        task = task.copy(type = TaskType.Multiple)
        events.tryEmit(UiEvent.ChangeAnswerOptionsVisibility(true))
    }

    fun onMediaSelected(uri: Uri) {
        viewModelScope.launch {
            // Loading is switched on before the upload and switched off after success and failure
            // alike.
            events.emit(UiEvent.ShowImageLoading(true))
            uploadTaskMediaUseCase.uploadMedia(uri)
                .doOnSuccess {
                    // The upload result replaces the image URL, the video URL and the media type
                    // together.
                    task = task.copy(imageUrl = it.imageUrl, videoUrl = it.videoUrl, mediaType = it.mediaType)
                    events.tryEmit(UiEvent.RenderImage(it.imageUrl))
                }
                .doOnFailure { events.tryEmit(UiEvent.Fail(it)) }
            events.emit(UiEvent.ShowImageLoading(false))
        }
    }

    // Questions hold at most 200 characters, feedback 300 and answers 60.
    fun onQuestionChanged(text: String) {
        // take cuts silently: a 250-character question keeps only its first 200 characters.
        task = task.copy(question = text.take(200))
    }

    fun onFeedbackChanged(text: String) {
        // Empty feedback is stored as null, while blank text such as a single space is kept.
        task = task.copy(feedback = text.take(300).ifEmpty { null })
    }

    fun setSelectedAnswerIndex(index: Int) {
        // There is no range check; onSubmit marks as correct the answer whose index matches, so a
        // value outside 0..2 leaves every answer incorrect.
        selectedAnswerIndex = index
    }

    fun setAnswer1(text: String) = setAnswer(0, text)

    fun setAnswer2(text: String) = setAnswer(1, text)

    fun setAnswer3(text: String) = setAnswer(2, text)

    private fun setAnswer(index: Int, text: String) {
        answers[index] = text.take(60)
    }

    fun onDiscard() {
        // The task is sent as it stands, with the discarded flag true and the answer strings not
        // folded in.
        router.publish("task_item", TaskScreenData(task, true))
        router.exit()
    }

    /**
     * Needs a question and, for a multiple-choice task, all three answers.
     */
    fun onSubmit() {
        var valid = true
        // isBlank, so a question of only spaces counts as empty.
        if (task.question.isBlank()) {
            valid = false
            events.tryEmit(UiEvent.ShowQuestionEmptyError)
        }
        // A media task skips the answer checks and keeps whatever answerOptions it already had.
        if (task.type == TaskType.Multiple) {
            // Every blank answer sends its own error event, so two blank answers give two events
            // before the return.
            answers.forEachIndexed { i, answer ->
                if (answer.isBlank()) {
                    valid = false
                    events.tryEmit(UiEvent.ShowAnswerEmptyError(i))
                }
            }
            // The answers are folded in before the validity check, so even a rejected submit
            // leaves them on task. For example, selected index 1 gives false, true, false.
            task = task.copy(answerOptions = answers.mapIndexed { i, answer -> Answer(answer, i == selectedAnswerIndex) })
        }
        if (!valid) return
        router.publish("task_item", TaskScreenData(task, false))
        router.exit()
    }

    sealed class UiEvent {
        data class ShowImageLoading(val isLoading: Boolean) : UiEvent()
        object ShowQuestionEmptyError : UiEvent()
        data class RenderImage(val imageUrl: String) : UiEvent()
        data class ChangeAnswerOptionsVisibility(val isVisible: Boolean) : UiEvent()
        data class ShowAnswerEmptyError(val answerIndex: Int) : UiEvent()
        data class Fail(val error: AppError) : UiEvent()
    }
}
