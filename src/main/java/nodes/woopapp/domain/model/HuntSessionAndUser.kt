/*
 * Pairs a session with a user; the role is recomputed on each read and is Owner only when their
 * ids match.
 */
package nodes.woopapp.domain.model

data class HuntSessionAndUser(
    val huntSession: HuntSession,
    val user: User,
) {
    val huntSessionRole: HuntSessionRole
        get() = when (huntSession.owner.id == user.id) {
            true -> HuntSessionRole.Owner
            false -> HuntSessionRole.Participant
        }
}
