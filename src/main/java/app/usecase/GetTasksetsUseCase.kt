/*
 * Turns a request for a page of tasksets into a Flow of State values for the caller to collect.
 * launch chooses the public listing or the user's own listing from the list type. Each repository
 * call is wrapped in a Firebase Performance trace, and the page is tagged with the current user's
 * id. The flow then emits Empty or ContentReady, or Fail after logging through catchError.
 */
package app.usecase

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import hunts.Logger
import app.repository.TasksetRepository
import app.repository.UserRepository
import app.result.AppError
import app.taskset.list.ListType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.paging.Page
import nodes.woopapp.domain.model.paging.PageInfo
import nodes.woopapp.domain.model.paging.setCurrentUserId

class GetTasksetsUseCase(
        logger: Logger,
        dispatcher: CoroutineDispatcher,
        private val tasksetRepository: TasksetRepository,
        private val userRepository: UserRepository
) : BaseUseCase(logger, dispatcher) {

    private suspend fun getMyTasksets(info: PageInfo, userId: String, filter: List<String>):
            Page<Taskset> {
        // The trace is stopped in finally, so it ends even when the repository call throws; both
        // helpers use this trace name and differ only in the type attribute.
        val trace = Firebase.performance.newTrace("Get tasksets for user")
        trace.start()
        try {
            trace.putAttribute("Tasksets Type", ListType.My.toString())
            return tasksetRepository.getMyTasksets(info, userId, filter)
        } finally {
            trace.stop()
        }
    }

    private suspend fun getPublicTasksets(info: PageInfo, filter: List<String>):
            Page<Taskset> {
        val trace = Firebase.performance.newTrace("Get tasksets for user")
        trace.start()
        try {
            trace.putAttribute("Tasksets Type", ListType.All.toString())
            return tasksetRepository.getPublicTasksets(info, filter)
        } finally {
            trace.stop()
        }
    }

    suspend fun launch(
        info: PageInfo?,
        listType: ListType,
        filter: List<String>
    ): Flow<State> = flow {
        // A null info marks a first load, so Loading is emitted before fetching and an empty Page
        // serves as the starting page info.
        val pageInfo = info ?: run {
            emit(State.Loading)
            Page.empty<Taskset>()
        }
        val currentUserId = userRepository.getCurrentUser().id

        val page: Page<Taskset>
        // Every list type other than My, ListType.All included, reads the public listing.
        page = if (listType != ListType.My) {
            getPublicTasksets(pageInfo, filter)
        } else {
            getMyTasksets(pageInfo, currentUserId, filter)
        }
        page.setCurrentUserId(currentUserId)

        // Empty is emitted only on a first load; an empty later page, where info is not null,
        // still arrives as ContentReady.
        if (page.isEmpty() && info == null) {
            emit(State.Empty)
        } else {
            emit(State.ContentReady(page))
        }
    }.catchError { throwable, error ->
        logger.onError(throwable)
        emit(State.Fail(error))
    }

    sealed class State {
        object Loading : State()
        object Empty : State()
        data class ContentReady(val page: Page<Taskset>) : State()
        data class Fail(val error: AppError) : State()
    }
}
