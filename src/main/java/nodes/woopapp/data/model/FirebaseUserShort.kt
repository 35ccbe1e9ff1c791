/*
 * Converts between the domain User and a Firebase-side record whose fields are all nullable;
 * fromUser and toUser go in opposite directions.
 */
package nodes.woopapp.data.model

import app.common.toEmptyString
import java.util.Locale
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType

data class FirebaseUserShort(
    var id: String? = null,
    var displayName: String? = null,
    var type: String? = null
) {
    companion object {
        fun fromUser(user: User) = with(user) {
            // The user type is stored lowercased, using the default locale.
            FirebaseUserShort(id, name, userType.name.lowercase(Locale.getDefault()))
        }
    }

    /**
     * A null id or name becomes String.toEmptyString(). A null type, or one that matches no
     * UserType name ignoring case, falls back to UserType.User.
     */
    fun toUser(): User = User(id ?: String.toEmptyString(), displayName ?: String.toEmptyString(), UserType.values().firstOrNull { type?.lowercase(Locale.getDefault()) == it.name.lowercase(Locale.getDefault()) } ?: UserType.User)
}
