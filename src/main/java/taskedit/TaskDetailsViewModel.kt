/*
 * Keeps the task being viewed and decides how its media opens. Images navigate at once. Videos are
 * downloaded through DownloadVideoUseCase in viewModelScope, and the router then navigates with
 * the download's result. A failure goes out on events for the fragment to show.
 */
package taskedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.result.AppError
import app.usecase.DownloadVideoUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.Task

class TaskDetailsViewModel(
    private val router: HuntRouter,
    private val downloadVideoUseCase: DownloadVideoUseCase
) : ViewModel() {

    /**
     * extraBufferCapacity 1 lets tryEmit succeed while the collector is busy; with no subscriber
     * the shared flow drops the event.
     */
    val events = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)

    private var task: Task? = null

    fun initialize(task: Task) {
        this.task = task
    }

    /**
     * An image opens at once; a video is downloaded first, then played.
     */
    fun onOpenMedia() {
        // Does nothing until initialize has stored a task.
        val task = task ?: return
        // Every non-Video type takes the image path with imageUrl.
        if (task.mediaType != MediaType.Video) {
            router.navigate(NavDestinations.imageScreen(task.imageUrl))
            return
        }
        viewModelScope.launch {
            downloadVideoUseCase.downloadVideo(task.videoUrl)
                .doOnSuccess { router.navigate(NavDestinations.videoScreen(it)) }
                .doOnFailure { events.tryEmit(UiEvent.Fail(it)) }
        }
    }

    sealed class UiEvent {
        data class Fail(val error: AppError) : UiEvent()
    }
}
