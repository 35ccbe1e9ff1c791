/*
 * Turns a hunt session's stream of user sessions into a stream of ranked player summaries. launch
 * wraps the repository flow in ActivePlayersFlow, whose collector maps each emitted list through
 * calculatePlayersStats before passing it downstream, so the work runs lazily, once per collection
 * and per emission. The current user id is fetched once and kept in cachedUserId for all later
 * emissions and collections of this use case instance.
 */
package app.usecase

import app.repository.HuntSessionRepository
import app.repository.UserRepository
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nodes.woopapp.domain.model.ActivePlayer
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState

class ActiveGameParticipantsFlowUseCase(logger: Logger,
                                        dispatcher: CoroutineDispatcher,
                                        private val huntSessionRepository: HuntSessionRepository,
                                        private val userRepository: UserRepository
) : BaseUseCase(logger = logger, dispatcher = dispatcher) {

    /**
     * Orders players by completed treasure count, highest first, because b is compared before a;
     * players with equal counts keep their input order because sortedWith is stable. For example,
     * counts 1, 3, 2 sort to 3, 2, 1.
     */
    class ActivePlayerComparator : Comparator<ActivePlayer> {
        override fun compare(a: ActivePlayer, b: ActivePlayer)
            = compareValues(b.completedTreasuresCount, a.completedTreasuresCount)
    }

    private var cachedUserId: String? = null

    /**
     * getCurrentUserId is called once per session, but only the first call reaches the repository.
     */
    private suspend fun calculatePlayersStats(list: List<UserSession>) : List<ActivePlayer>
        = list.map {
            // Only answers with isCorrect == false are excluded, so unanswered tasks count as
            // completed. For example, true, null and false give 2. The last completed treasure is
            // null for an empty list.
            ActivePlayer(
                    id = it.owner.id,
                    name = it.owner.name,
                    totalTreasureCount = it.sessionTreasuresCount,
                    completedTreasuresCount = it.completedTreasures.count { completedTreasure -> completedTreasure.answer?.isCorrect != false },
                    lastCompletedTreasure = it.completedTreasures.lastOrNull(),
                    hasStarted = it.latestCondition.state != UserSessionState.Created,
                    isMy = it.owner.id == getCurrentUserId(),
                    isGuest = it.owner.isGuest
            )
        }.sortedWith(ActivePlayerComparator())

    private suspend fun getCurrentUserId() : String {
        if (cachedUserId == null) {
            cachedUserId = userRepository.getCurrentUser().id
        }
        return cachedUserId!!
    }

    suspend fun launch(huntSessionId: String) : Flow<List<ActivePlayer>>
            = ActivePlayersFlow(huntSessionRepository.observeSessions(huntSessionId))

    private inner class ActivePlayersFlow(private val upstream: Flow<List<UserSession>>) : Flow<List<ActivePlayer>> {
        private inner class ActivePlayersFlowCollector(private val downstream: FlowCollector<List<ActivePlayer>>)
            : FlowCollector<List<UserSession>> {

            /**
             * Suspends until downstream has accepted the converted list, so each upstream emission
             * waits on both conversion and downstream handling.
             */
            override suspend fun emit(value: List<UserSession>) {
                downstream.emit(calculatePlayersStats(value))
            }
        }

        override suspend fun collect(collector: FlowCollector<List<ActivePlayer>>) {
            upstream.collect(ActivePlayersFlowCollector(collector))
        }

    }
}
