// Stand-in for Firebase Auth (a sign-in service): accounts kept in memory by e-mail with password.
package com.google.firebase.auth

import auth.user.AuthCredentialBase
import auth.user.AuthResultHolder
import auth.user.FirebaseUserBase
import auth.user.PasswordCredential
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import com.google.firebase.auth.internal.SignInFailureCallback
import com.google.firebase.auth.internal.TokenResponse
import java.util.UUID

class FirebaseAuth private constructor() {
    private val accounts = mutableMapOf<String, FirebaseUser>()

    /** Issued access tokens → uid. */
    private val tokens = mutableMapOf<String, String>()

    /** E-mails sent a verification link that is not yet followed. */
    internal val pendingVerifications = mutableSetOf<String>()

    /**
     * The signed-in user is kept only in memory, so it is null after a restart, where Firebase
     * restores it.
     */
    var currentUser: FirebaseUser? = null
        private set

    /**
     * There is no check of e-mail format or password strength, whereas Firebase rejects passwords
     * under six characters.
     */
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

    private fun account(uid: String) = accounts.values.find { it.uid == uid } ?: currentUser?.takeIf { it.uid == uid }

    private fun <T> noUser(): Task<T> = Tasks.forException(FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."))

    /** Drops [user]'s account (signing it out); an unknown user fails and [callback] hears 17011 (user not found). */
    @Synchronized
    fun deleteUserInternal(user: FirebaseUserBase, callback: SignInFailureCallback): Task<Void?> {
        val account = account(user.uid) ?: return noUser<Void?>().also { callback.onFailure(Status(17011)) }
        account.email?.let { accounts.remove(it) }
        if (currentUser === account) currentUser = null
        return Tasks.forResult(null)
    }

    /** The user's access token, a new one when [forceRefresh] or none is held. */
    @Synchronized
    fun getAccessToken(user: FirebaseUserBase, forceRefresh: Boolean): Task<AuthResultHolder> {
        if (account(user.uid) == null) return noUser()
        val token = user.tokenResponse?.accessToken?.takeIf { !forceRefresh && tokens[it] == user.uid }
            ?: UUID.randomUUID().toString().also { tokens[it] = user.uid; user.tokenResponse = TokenResponse(it) }
        return Tasks.forResult(AuthResultHolder(token))
    }

    /** Sends a verification link to the e-mail of the account holding [idToken]. */
    @Synchronized
    fun sendEmailVerificationInternal(actionCodeSettings: Any?, idToken: String): Task<Void?> {
        val email = tokens[idToken]?.let(::account)?.email ?: return noUser()
        pendingVerifications += email
        return Tasks.forResult(null)
    }

    /** Gives an anonymous account the e-mail and password of [credential], keeping its uid. */
    @Synchronized
    fun linkWithCredential(user: FirebaseUserBase, credential: AuthCredentialBase): Task<Void?> {
        val account = account(user.uid) ?: return noUser()
        return when {
            credential !is PasswordCredential -> Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."))
            !account.isAnonymous -> Tasks.forException(FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider."))
            credential.id in accounts -> Tasks.forException(FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."))
            else -> {
                val linked = FirebaseUser(account.uid, credential.id, credential.secret).also { accounts[credential.id] = it }
                if (currentUser === account) currentUser = linked
                Tasks.forResult(null)
            }
        }
    }

    /** Signs [user] in with the token in [response]; accounts live in memory, so [save] changes nothing. */
    @Synchronized
    fun updateCurrentUser(user: FirebaseUserBase, response: TokenResponse, save: Boolean) {
        user.tokenResponse = response
        tokens[response.accessToken] = user.uid
        currentUser = account(user.uid) ?: FirebaseUser(user.uid, null, null)
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance

        /**
         * The app argument is ignored, so every app shares one in-memory instance.
         */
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
        // A request that never set a name clears it here; Firebase leaves an unset name as it was.
        displayName = request.displayName
        return Tasks.forResult(null)
    }

    /**
     * This call fetches nothing; fields change only through this stub's own calls.
     */
    fun reload(): Task<Void?> = Tasks.forResult(null)

    /**
     * No e-mail goes out and pendingVerifications is left unchanged, unlike
     * sendEmailVerificationInternal.
     */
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
