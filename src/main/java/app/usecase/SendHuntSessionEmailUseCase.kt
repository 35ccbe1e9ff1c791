package app.usecase

import app.repository.HuntSessionRepository
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher

class SendHuntSessionEmailUseCase(logger: Logger,
                                  dispatcher: CoroutineDispatcher,
                                  private val huntSessionRepository: HuntSessionRepository): BaseUseCase(logger = logger, dispatcher = dispatcher) {

    /**
     * Returns whatever wrapResult produces around the repository send. The feedback text is passed
     * through unchanged.
     */
    suspend fun launch(huntSessionFeedback: String) = wrapResult {
        huntSessionRepository.sendEmail(huntSessionFeedback)
    }
}
