// Stand-in for Firebase Auth (a sign-in service): accounts kept in memory by e-mail with password.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import java.util.UUID

class FirebaseAuth private constructor() {
    private val accounts = mutableMapOf<String, FirebaseUser>()

    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = when {
        email in accounts -> Tasks.forException(FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."))
        else -> signIn(FirebaseUser(UUID.randomUUID().toString(), email, password).also { accounts[email] = it })
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = accounts[email] ?: return Tasks.forException(FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."))
        if (user.password != password) return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid."))
        return signIn(user)
    }

    @Synchronized
    fun signInAnonymously(): Task<AuthResult> = signIn(FirebaseUser(UUID.randomUUID().toString(), null, null))

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    @Synchronized
    fun sendPasswordResetEmail(email: String): Task<Void?> =
        if (email in accounts) Tasks.forResult(null)
        else Tasks.forException(FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."))

    @Synchronized
    fun signOut() {
        currentUser = null
    }

    /** Server side of account deletion (the deleteUserAccount function): drops the signed-in account. */
    @Synchronized
    internal fun deleteCurrentUser(): Boolean {
        val user = currentUser ?: return false
        user.email?.let { accounts.remove(it) }
        currentUser = null
        return true
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getInstance(app: FirebaseApp) = instance
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?, internal val password: String?) {
    var displayName: String? = null
        private set

    /** Verification happens by e-mail outside the app; a test sets this to mark the e-mail verified. */
    var isEmailVerified = false

    val isAnonymous get() = email == null

    fun updateProfile(request: UserProfileChangeRequest): Task<Void?> {
        displayName = request.displayName
        return Tasks.forResult(null)
    }

    fun reload(): Task<Void?> = Tasks.forResult(null)

    fun sendEmailVerification(): Task<Void?> = Tasks.forResult(null)
}

class AuthResult(val user: FirebaseUser?)

class UserProfileChangeRequest private constructor(val displayName: String?) {
    class Builder {
        private var displayName: String? = null
        fun setDisplayName(name: String?) = apply { displayName = name }
        fun build() = UserProfileChangeRequest(displayName)
    }
}

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
