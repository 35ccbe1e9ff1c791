/*
 * A contract only; implementers decide where user ids, messages and errors go.
 */
package hunts

/**
 * Receives the signed-in user id, log lines and failures for the crash reports, and clears the
 * user id again.
 */
interface Logger {

    fun setUserId(userId: String)

    fun log(message: String)

    fun onError(error: Throwable)

    fun clearUserId()
}
