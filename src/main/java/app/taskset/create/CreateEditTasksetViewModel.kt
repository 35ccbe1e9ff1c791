/*
 * Holds the editable state of a taskset being created, edited or copied, and exposes it as
 * deduplicated state LiveData plus one-off ViewEvents. Construction seeds the taskset from the
 * given one (with fresh ids for a copy) or a blank one, then starts a user lookup that sets the
 * author and a categories load. UI callbacks replace the immutable taskset with modified copies,
 * and many then call publishState to rebuild the state. Task edits happen on other screens and
 * come back through a router subscription on "task_item". Saving waits for the user lookup and
 * then publishes the taskset on "taskset_item".
 */
package app.taskset.create

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.IdGenerator
import app.common.applyIf
import app.common.toEmptyString
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.navigation.Subscription
import app.result.AppError
import app.usecase.EditTasksetUseCase
import app.usecase.GetCategoriesUseCase
import app.usecase.GetUserUseCase
import app.usecase.UploadTasksetImageUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nodes.woopapp.domain.model.Category
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.Visibility
import taskedit.TaskScreenData
import ui.base.ConfigurableLiveData

class CreateEditTasksetViewModel(
    initialTaskset: Taskset?,
    isCopy: Boolean,
    private val router: HuntRouter,
    private val imageUseCase: UploadTasksetImageUseCase,
    private val userUseCase: GetUserUseCase,
    private val saveUseCase: EditTasksetUseCase,
    private val getCategoriesUseCase: GetCategoriesUseCase,
) : ViewModel() {
    /**
     * One-off notifications such as failures, deletion and the tag selector request, kept apart
     * from the rebuilt state.
     */
    val events = ConfigurableLiveData<ViewEvent>()

    /**
     * Replaced by addTask and onTaskClicked, and released in onCleared.
     */
    private var taskItemSubscription: Subscription? = null

    /**
     * Set by handleFailure for Cancelled errors and cleared when the title is edited; it is copied
     * into each built state.
     */
    private var titleDirty = false
    /**
     * Set by handleFailure for Offline errors and cleared when the text is edited.
     */
    private var textDirty = false
    /**
     * True from the start of an upload until it finishes, whether it succeeds or fails.
     */
    private var imageUploading = false

    private val tasksetStateLiveData = MutableLiveData<CreateEditTasksetState>()
    /**
     * Observers only receive a state that is not equal to the previous one, so repeated
     * publishState calls with no changes are dropped.
     */
    val tasksetState: LiveData<CreateEditTasksetState> =
        Transformations.distinctUntilChanged(tasksetStateLiveData)

    private var currentUser: User? = null
    private var categories: List<Category> = listOf()

    /**
     * Blank default used when no initial taskset is given: a fresh id, empty strings, Private
     * visibility, User.empty and no tags or tasks.
     */
    private var taskset: Taskset =
        Taskset(
            IdGenerator.generate(),
            String.toEmptyString(),
            String.toEmptyString(),
            String.toEmptyString(),
            Visibility.Private,
            User.empty,
            listOf(),
            listOf(),
            null
        )

    /**
     * Kept so saveTaskset can join it before saving.
     */
    private val userLookup: Job

    init {
        if (initialTaskset != null) {
            taskset = initialTaskset.applyIf(isCopy) {
                duplicateTaskset(this)
            }
        }

        userLookup = viewModelScope.launch {
            // On failure the author stays as seeded, but the state is still published. On success
            // the author is replaced by the current user even when editing an existing taskset.
            userUseCase.getUser().doOnFailure {
                publishState()
            }.doOnSuccess {
                currentUser = it
                // A copy is forced back to Private.
                taskset = if (isCopy) taskset.copy(visibility = Visibility.Private) else taskset

                taskset = taskset.copy(
                    author = it,
                )

                publishState()
            }
        }

        viewModelScope.launch {
            // Categories are stored without publishing, so they reach observers with the next
            // publishState call.
            getCategoriesUseCase.getCategories().doOnSuccess { c ->
                categories = c
            }.doOnFailure { e ->
                events.setValue(ViewEvent.Fail(e))
            }
        }

        publishState()
    }

    /**
     * Only ids change. For example, a taskset with tasks t1 and t2 gets a new id, and each of t1
     * and t2 gets its own new id. All other fields are kept.
     */
    private fun duplicateTaskset(taskset: Taskset): Taskset {
        val newId = IdGenerator.generate()

        return taskset.copy(id = newId, tasks = taskset.tasks.map { t ->
            t.copy(id = IdGenerator.generate())
        })
    }

    private fun notifyEditFinished() {
        // The payload carries no data; listeners react to the key alone.
        router.publish("edit_taskset_finished", Any())
    }

    fun addTask() {
        // The previous subscription is dropped first so a task result is handled only once.
        taskItemSubscription?.unsubscribe()
        taskItemSubscription =
            router.subscribe("task_item", ::handleTaskEvent)
        router.navigate(NavDestinations.newTaskScreen)
    }

    fun deleteTaskset() {
        viewModelScope.launch {
            // Each emitted result is handled in turn. On success the deletion is shown and
            // edit-finished listeners are notified.
            saveUseCase.delete(taskset).collect { result: EditTasksetUseCase.Result ->
                when (result) {
                    EditTasksetUseCase.Result.Success -> {
                        events.setValue(
                            ViewEvent.ShowTasksetDeleted
                        )
                        notifyEditFinished()
                    }

                    is EditTasksetUseCase.Result.Fail -> {
                        handleFailure(result)
                    }
                }
            }
        }
    }

    fun closeFlow() {
        router.close()
    }

    fun onImageSelected(imageFileUri: Uri) {
        viewModelScope.launch {
            // The uploading flag is published before the upload starts so the UI can show
            // progress.
            imageUploading = true
            publishState()

            imageUseCase.uploadImage(imageFileUri)
                .doOnSuccess {
                    // The uploaded result is stored as its string form.
                    taskset = taskset.copy(image = it.toString())
                }
                .doOnFailure {
                    events.setValue(ViewEvent.Fail(it))
                }

            imageUploading = false
            publishState()
        }
    }

    fun saveTaskset() {
        viewModelScope.launch {
            // A copy is private and the current user's only once the user lookup is done.
            userLookup.join()
            // On success, listeners on "taskset_item" receive the taskset as saved.
            saveUseCase.save(taskset).collect { result: EditTasksetUseCase.Result ->
                when (result) {
                    EditTasksetUseCase.Result.Success -> {
                        router.publish(
                            "taskset_item",
                            taskset
                        )
                    }

                    is EditTasksetUseCase.Result.Fail -> {
                        handleFailure(result)
                    }
                }
            }
        }
    }

    fun removeTag(tag: String) {
        // Every tag equal to the given one is removed. The state is not republished here.
        taskset = taskset.copy(tags = taskset.tags.filter { it != tag })
    }

    fun showTagSelector() {
        events.setValue(ViewEvent.ShowTagSelectorFragment(taskset.tags))
    }

    fun applyTags(selectedTags: List<String>) {
        taskset = taskset.copy(tags = selectedTags)
        publishState()
    }

    fun onTaskClicked(task: Task) {
        taskItemSubscription =
            router.subscribe("task_item", ::handleTaskEvent)
        router.navigate(NavDestinations.taskScreen(task))
    }

    fun onTitleChanged(newValue: String) {
        // The state is not republished, so the new title appears in the next published state.
        titleDirty = false
        taskset = taskset.copy(title = newValue)
    }

    fun onTextChanged(newValue: String) {
        textDirty = false
        taskset = taskset.copy(text = newValue)
    }

    fun setPublic(isPublic: Boolean) {
        taskset =
            taskset.copy(visibility = if (isPublic) Visibility.Public else Visibility.Private)
    }

    /**
     * index must lie within tasks, or removeAt throws IndexOutOfBoundsException.
     */
    fun removeTask(index: Int) {
        val newList = taskset.tasks.toMutableList()
        newList.removeAt(index)
        taskset = taskset.copy(tasks = newList)
        publishState()
    }

    fun publishState() = tasksetStateLiveData.setValue(buildState())

    override fun onCleared() {
        super.onCleared()
        taskItemSubscription?.unsubscribe()
    }

    /**
     * Arguments are positional. isPublic is derived from visibility.
     */
    private fun buildState() = CreateEditTasksetState(
        taskset.title,
        titleDirty,
        taskset.text,
        textDirty,
        taskset.tags,
        categories,
        taskset.visibility == Visibility.Public,
        taskset.image,
        imageUploading,
        taskset.tasks
    )

    /**
     * There are three cases, chosen by task id. With tasks [a, b], a delete payload for b gives
     * [a]. An edited b' gives [a, b'] with its position kept. A new task c gives [a, b, c].
     * Payloads of any other type are ignored.
     */
    private fun handleTaskEvent(payload: Any) {
        if (payload is TaskScreenData) {
            val newTasks =
                if (payload.isToDelete) taskset.tasks.filter { it.id != payload.task.id }
                else if (taskset.tasks.any { it.id == payload.task.id }) taskset.tasks.map { task: Task ->
                    if (task.id == payload.task.id) payload.task
                    else task
                }
                else taskset.tasks + payload.task

            taskset = taskset.copy(tasks = newTasks)
            publishState()
        }
    }

    private fun handleFailure(result: EditTasksetUseCase.Result.Fail) {
        // RateLimited leaves everything unchanged apart from the republish below.
        when (result.error) {
            is AppError.RateLimited -> {
                // No feedback is shown for this error.
            }

            is AppError.Cancelled -> {
                titleDirty = true
            }

            is AppError.Offline -> {
                textDirty = true
            }

            is AppError.NoData -> {
                events.setValue(ViewEvent.ShowNoTasks)
            }

            else -> {
                events.setValue(ViewEvent.Fail(result.error))
            }
        }

        // The state is republished after every branch so that changes to the dirty flags reach
        // observers.
        publishState()
    }

    /**
     * One-off events delivered through events rather than through the state.
     */
    sealed class ViewEvent {
        object Dismiss : ViewEvent()

        object ShowTasksetDeleted : ViewEvent()

        object ShowNoTasks : ViewEvent()

        data class ShowTagSelectorFragment(
            val selectedTags: List<String>,
        ) :
            ViewEvent()

        data class Fail(val error: AppError) :
            ViewEvent()
    }
}
