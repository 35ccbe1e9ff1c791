/*
 * Joins the authentication store, which holds the sign-in state, with the content store, which
 * holds user records. Reads of the current user first take the signed-in id from the auth store
 * and then load that user's record from the content store.
 */
package app.repository

import app.data.store.FirebaseContentStore
import app.data.store.FirebaseUserStore
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType

class UserRepository(
    private val userStore: FirebaseUserStore,
    private val contentStore: FirebaseContentStore,
) {
    suspend fun getCurrentUser(): User = contentStore.getUser(userStore.getFirebaseUserId())

    /**
     * Alias of getCurrentUser.
     */
    suspend fun getUser(): User = getCurrentUser()

    suspend fun deleteUser() = userStore.deleteUserAccount()

    fun clearSession() = userStore.signOut()

    fun isUserLoggedIn(): Boolean = userStore.isLoggedIn()

    suspend fun reloadUser() = userStore.reloadUser()

    suspend fun sendEmailConfirmation() = userStore.sendEmailConfirmation()

    suspend fun register(name: String, email: String, password: String): String =
        userStore.createUser(name, email, password)

    suspend fun saveUser(userId: String, userName: String, userType: UserType) =
        contentStore.createUser(userId, userName, userType)

    suspend fun sendResetPassword(email: String) = userStore.resetPassword(email)

    suspend fun createGuestUser(name: String): String = userStore.signInAsGuest(name)

    /**
     * Returns null when the sign-in result carries no user; otherwise returns that user's uid.
     */
    suspend fun loginWithEmail(email: String, password: String): String? =
        userStore.signInWithEmailAndPassword(email, password).user?.uid

    fun isEmailVerified(): Boolean = userStore.isEmailVerified()
}
