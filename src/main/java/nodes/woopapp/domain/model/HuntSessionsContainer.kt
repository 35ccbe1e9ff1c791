/*
 * Bundles a session-and-user pair with a UserSession so both travel together.
 */
package nodes.woopapp.domain.model

data class HuntSessionsContainer(
    val huntSessionAndUser: HuntSessionAndUser,
    val userSession: UserSession,
)
