package app.usecase

import app.repository.HuntSessionRepository
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher

class SendHuntSessionEmailUseCase(logger: Logger,
                                  dispatcher: CoroutineDispatcher,
                                  private val huntSessionRepository: HuntSessionRepository): BaseUseCase(logger = logger, dispatcher = dispatcher) {

    /**
     * Returns whatever wrapResult produces around the repository send. The hunt session id is passed
     * through unchanged.
     */
    suspend fun launch(huntSessionId: String) = wrapResult {
        huntSessionRepository.sendEmail(huntSessionId)
    }
}
