/*
 * Starts a new treasure hunt, joins an existing one by its code, or finds the current user's
 * active session, each time returning the hunt session, the user and their user session in one
 * HuntSessionsContainer. Each public method runs its body inside wrapResult and returns a Result.
 * Starting and joining both get the current user from UserRepository, then create or update
 * records through HuntSessionRepository. Only after that do they ask DownloadsRepository to cache
 * the media of the hunt's treasures.
 */
package app.usecase

import app.common.Result
import app.exceptions.InvalidSessionCodeException
import app.exceptions.SessionNotFoundException
import app.repository.DownloadsRepository
import app.repository.HuntSessionRepository
import app.repository.UserRepository
import app.result.AppError
import app.common.IdGenerator
import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import nodes.woopapp.domain.model.Condition
import nodes.woopapp.domain.model.HuntSession
import nodes.woopapp.domain.model.HuntSessionAndUser
import nodes.woopapp.domain.model.HuntSessionsContainer
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.Treasure

class HuntGameUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val huntSessionRepository: HuntSessionRepository,
    private val downloadsRepository: DownloadsRepository,
) : BaseUseCase(logger, dispatcher) {
    /**
     * Video URLs drop treasures without a task and empty strings. Image URLs drop only missing
     * tasks or URLs, so an empty image URL is still passed on. The Any() value is only a success
     * placeholder.
     */
    private suspend fun cacheContentForHuntSession(treasures: List<Treasure>): Result<Any, AppError> = wrapResult {
        val videoUrls = treasures.mapNotNull { it.task?.videoUrl }.filter { it.isNotEmpty() }
        val imageUrls = treasures.mapNotNull { it.task?.imageUrl }

        downloadsRepository.cacheVideos(videoUrls)
        downloadsRepository.cacheImages(imageUrls);
        Any()
    }

    /**
     * The hunt session is saved first because the user session is then stored under its id. The
     * user session takes the user's id, so there is one user session per user in each hunt
     * session. Guests are marked Started at once; other users keep UserSession's default state.
     */
    private suspend fun createHuntAndUserSessions(hunt: Hunt): Triple<User, HuntSession, UserSession> {
        val user = userRepository.getCurrentUser()
        val huntSession = HuntSession(
            id = IdGenerator.generate(),
            hunt = hunt,
            isActive = true,
            owner = user
        )
        huntSessionRepository.createHuntSession(huntSession)
        val userSession = UserSession(
            id = user.id,
            owner = user,
            sessionTreasuresCount = hunt.route.treasures.size
        )

        if (user.isGuest) {
            userSession.updateState(UserSessionState.Started)
        }

        huntSessionRepository.saveUserSession(huntSession.id, userSession)

        return Triple(user, huntSession, userSession)
    }

    /**
     * The finally block stops the performance trace whether the lookup returns or throws.
     */
    suspend fun findActiveSessionForCurrentUser(): Result<HuntSessionsContainer, AppError> = wrapResult {
        val trace = Firebase.performance.newTrace("Find active session for user")
        trace.start()
        try {
            val user = userRepository.getCurrentUser()
            val (huntSession, userSession) = huntSessionRepository.findActiveSession(user.id)

            return@wrapResult HuntSessionsContainer(
                huntSessionAndUser = HuntSessionAndUser(
                    huntSession = huntSession,
                    user = user
                ),
                userSession = userSession
            )
        } finally {
            trace.stop()
        }
    }

    private suspend fun joinExistingSession(sessionCode: String, user: User): Pair<HuntSession, UserSession> {
        // Only an active hunt session can be joined with its game PIN.
        val sessions = huntSessionRepository.findHuntSessions(gamePIN = sessionCode, isActive = true)
        // An empty result for the PIN means no active session has that code, which surfaces as
        // SessionNotFoundException.
        if (sessions.isEmpty()) {
            throw SessionNotFoundException()
        } else {
            // If several active sessions share the PIN, the first one returned is joined.
            val huntSession = sessions.first()
            var userSession = huntSessionRepository.findUserSession(huntSession.id, user.id)
            // A user with no user session in this hunt session gets a new one whose single default
            // Condition is also its latest.
            if (userSession == null) {
                val condition = Condition()
                userSession = UserSession(
                    id = user.id,
                    owner = user,
                    conditions = mutableSetOf(condition),
                    latestCondition = condition,
                    sessionTreasuresCount = huntSession.hunt.route.treasures.size
                )
            } else {
                // On rejoin, any condition equal to Condition(Left) is removed. The latest
                // condition then points at an existing Started condition, or at a new Started
                // condition that is added to the set.
                userSession.conditions.remove(Condition(UserSessionState.Left))
                userSession.latestCondition = userSession.conditions.firstOrNull { it.state == UserSessionState.Started } ?: Condition(UserSessionState.Started).also { userSession.conditions += it }
            }
            huntSessionRepository.saveUserSession(huntSession.id, userSession)
            return Pair(huntSession, userSession)
        }
    }

    suspend fun joinGame(sessionCode: String): Result<HuntSessionsContainer, AppError> = wrapResult {
        // Codes shorter than five characters are rejected before any repository call; for example,
        // "1234" throws InvalidSessionCodeException.
        if (sessionCode.length < 5) {
            throw InvalidSessionCodeException()
        }
        val user = userRepository.getCurrentUser()

        val (huntSession, userSession ) = joinExistingSession(sessionCode, user)
        // Caching runs after the user session is saved, using the joined session's treasures
        // rather than any hunt passed in.
        cacheContentForHuntSession(huntSession.hunt.route.treasures)
        return@wrapResult HuntSessionsContainer(
            huntSessionAndUser = HuntSessionAndUser(
                huntSession = huntSession,
                user = user
            ),
            userSession = userSession
        )
    }

    /**
     * Creates both sessions for the given hunt, then caches its treasure media before building the
     * container.
     */
    suspend fun startGame(hunt: Hunt): Result<HuntSessionsContainer, AppError> = wrapResult {
        val (user, huntSession, userSession) = createHuntAndUserSessions(hunt)
        cacheContentForHuntSession(hunt.route.treasures)
        return@wrapResult HuntSessionsContainer(
            huntSessionAndUser = HuntSessionAndUser(
                huntSession = huntSession,
                user = user
            ),
            userSession = userSession
        )
    }
}
