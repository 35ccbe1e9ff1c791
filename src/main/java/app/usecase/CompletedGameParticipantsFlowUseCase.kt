/*
 * Turns a live stream of a hunt's user sessions into leaderboard results, where each emitted list
 * of sessions is scored, sorted and wrapped in GameBoardResults. launch asks the repository for
 * the session stream and wraps it in BoardResultsFlow, whose collector calls calculateBoardResults
 * once per emission. Players are ordered by completed treasure count, highest first, then by
 * shorter play duration. The current user's id is fetched once and cached, then used to mark which
 * player is the caller.
 */
package app.usecase

import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nodes.woopapp.domain.model.GameBoardResults
import nodes.woopapp.domain.model.Player
import nodes.woopapp.domain.model.UserSession
import app.repository.HuntSessionRepository
import app.repository.UserRepository

class CompletedGameParticipantsFlowUseCase constructor(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val huntSessionRepository: HuntSessionRepository,
    private val userRepository: UserRepository
) : BaseUseCase(logger, dispatcher) {

    /**
     * Cold flow: nothing reads the repository stream until collect is called, and each call to
     * collect starts its own collection of sessions.
     */
    class BoardResultsFlow(
        private val sessions: Flow<List<UserSession>>,
        private val useCase: CompletedGameParticipantsFlowUseCase
    ) : Flow<GameBoardResults> {

        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<GameBoardResults>) {
            sessions.collect(
                BoardResultsFlowCollector(collector, useCase)
            )
        }

        class BoardResultsFlowCollector(
            private val collector: FlowCollector<GameBoardResults>,
            private val useCase: CompletedGameParticipantsFlowUseCase
        ) : FlowCollector<List<UserSession>> {

            override suspend fun emit(value: List<UserSession>) {
                // Scoring runs in the collector's coroutine, so results go out in the same order
                // the session lists arrive.
                collector.emit(useCase.calculateBoardResults(value))
            }
        }

    }


    /**
     * Set on the first getCurrentUserId call and reused for every later emission.
     */
    private var currentUserId: String? = null

    suspend fun launch(huntSessionId: String): Flow<GameBoardResults> {
        val sessions = huntSessionRepository.observeSessions(huntSessionId)

        return BoardResultsFlow(sessions, this)
    }

    suspend fun calculateBoardResults(userSessions: List<UserSession>): GameBoardResults {

        val listPlayers = userSessions.map { userSession ->
            val playerScore = userSession.completedTreasures.count {
                // A treasure with no answer counts as correct, so answers that are correct, wrong
                // and null give a score of 2.
                it.answer?.isCorrect ?: true
            }

            Player(
                userSession.owner.name,
                playerScore,
                userSession.sessionTreasuresCount,
                userSession.gamePlayDurationSeconds,
                userSession.owner.id == getCurrentUserId(),
                userSession.owner.isGuest
            )
        }
            .sortedWith(
                PlayerTieBreakComparator(
                    PlayerCompletedTreasureComparator()
                )
            )

        // The winner is the first player after sorting, and an empty session list makes first()
        // throw NoSuchElementException.
        return GameBoardResults(
            listPlayers.first().name,
            listPlayers,
            listPlayers.first().isMy
        )
    }

    suspend fun getCurrentUserId(): String {
        if (currentUserId === null) {
            currentUserId = userRepository.getCurrentUser().id
        }

        return currentUserId!!
    }


    internal class PlayerCompletedTreasureComparator : Comparator<Player> {
        // to sort in descendant order
        override fun compare(o1: Player, o2: Player): Int =
            compareValues(o2.completedTreasureCount, o1.completedTreasureCount)
    }

    internal class PlayerTieBreakComparator(private val comparator: Comparator<Player>) :
        Comparator<Player> {

        // equal results are ordered by shorter play duration first; an unfinished -1 (the largest ULong) last
        override fun compare(o1: Player, o2: Player): Int {

            // Only a tie from the wrapped comparator falls through to duration, so with equal
            // counts, 30 and 45 seconds put the 30-second player first.
            val result = comparator.compare(o1, o2)

            return if (result == 0) {
                compareValues(o1.duration.toULong(), o2.duration.toULong())
            } else result
        }

    }

}
