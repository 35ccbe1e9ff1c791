/*
 * Lists the states that updateState can record on a UserSession.
 */
package nodes.woopapp.domain.model

enum class UserSessionState {
    Created, Started, Completed, Left, Closed
}
