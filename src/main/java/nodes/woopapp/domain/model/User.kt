/*
 * Holds a serializable user's id, name and type, and checks ownership by an exact id match.
 */
package nodes.woopapp.domain.model

import app.common.toEmptyString
import java.io.Serializable

data class User(
        val id: String,
        val name: String,
        val userType: UserType
) : Serializable {

    fun isOwner(userId: String): Boolean = id == userId


    /**
     * Set once at construction; exactly one of the three flags is true, because each matches a
     * different UserType.
     */
    val isVip = userType == UserType.Vip
    val isRegular = userType == UserType.User
    val isGuest = userType == UserType.Guest

    companion object {
        val empty = User(
                id = String.toEmptyString(),
                name = String.toEmptyString(),
                userType = UserType.User)
    }
}
