/*
 * Names a user's role in a hunt session; isOwner is true only for Owner.
 */
package nodes.woopapp.domain.model

enum class HuntSessionRole {
    Owner,
    Participant;

    fun isOwner(): Boolean {
        return this == Owner
    }
}
