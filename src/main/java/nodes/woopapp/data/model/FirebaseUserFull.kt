/*
 * Holds a user record as Firebase stores it, with the user type as a lowercase string plus created
 * and updated timestamps. create builds the record for a new user, and toUser turns a stored
 * record back into the domain User.
 */
package nodes.woopapp.data.model

import com.google.firebase.Timestamp
import app.common.toEmptyString
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import java.util.Locale

data class FirebaseUserFull(
    var id: String? = null,
    var displayName: String? = null,
    var type: String? = null,
    var created: Timestamp? = null,
    var updated: Timestamp? = null
) {
    /**
     * The stored type matches a UserType name case-insensitively, so "user" and "USER" both give
     * UserType.User. A null or unknown type also falls back to User. The timestamps are not
     * carried into User.
     */
    fun toUser(): User = User(
        id = id ?: String.toEmptyString(),
        name = displayName ?: String.toEmptyString(),
        userType = UserType.values().firstOrNull { type ->
            type.name.lowercase(Locale.getDefault()) == this.type?.lowercase(Locale.getDefault())
        }
            ?: UserType.User
    )

    companion object {
        // Both timestamps come from separate Timestamp.now() calls, so they may differ slightly.
        fun create(uid: String, name: String, userType: UserType): FirebaseUserFull {
            return FirebaseUserFull(
                id = uid,
                displayName = name,
                type = userType.name.lowercase(Locale.getDefault()),
                created = Timestamp.now(),
                updated = Timestamp.now()
            )
        }
    }
}
