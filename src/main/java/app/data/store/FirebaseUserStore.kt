/*
 * Handles account lifecycle through Firebase Authentication and one callable Cloud Function:
 * sign-up, guest and password sign-in, email verification, password reset, deletion and sign-out.
 * Suspending methods wait for Firebase Tasks with the coroutines await extension. Most of them run
 * inside catchKnownExceptions, so callers get the app's failure types instead of Firebase ones.
 * Several methods act on firebaseAuth.currentUser, the signed-in user that the auth instance
 * holds. With no one signed in, they do nothing, return false or throw.
 */
package app.data.store

import app.domain.error.AuthFailure
import app.domain.error.CollisionFailure
import app.domain.error.NetworkFailure
import app.domain.error.NoSignedInUserException
import app.domain.error.InvalidCredentialsFailure
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

class FirebaseUserStore(
    private val firebaseAuth: FirebaseAuth,
    private val firebaseFunctions: FirebaseFunctions,
) {
    // Maps Firebase auth exceptions to the app's own failure types.
    suspend fun <T> catchKnownExceptions(block: suspend () -> T): T = try {
        // Exceptions other than the four caught types propagate unchanged.
        block()
    } catch (exception: FirebaseNetworkException) {
        throw NetworkFailure(exception.message)
    } catch (exception: FirebaseAuthInvalidCredentialsException) {
        throw InvalidCredentialsFailure(exception.message)
    } catch (exception: FirebaseAuthUserCollisionException) {
        throw CollisionFailure(exception.message)
    } catch (exception: FirebaseAuthException) {
        throw AuthFailure(exception.message)
    }

    suspend fun createUser(name: String, email: String, password: String): String =
        catchKnownExceptions {
            val authResult = firebaseAuth.createUserWithEmailAndPassword(email, password).await()
            // The display name is set after the account exists, and the update is awaited, so the
            // profile is written before the uid is returned.
            val request = UserProfileChangeRequest.Builder().setDisplayName(name).build()
            authResult.user?.updateProfile(request)?.await()
            authResult.user!!.uid
        }

    suspend fun deleteUserAccount() {
        // Calls the callable function named deleteUserAccount with no payload; its errors skip
        // catchKnownExceptions.
        firebaseFunctions.getHttpsCallable("deleteUserAccount").call().await()
    }

    suspend fun getFirebaseUserId(): String =
        catchKnownExceptions { firebaseAuth.currentUser?.uid ?: throw NoSignedInUserException() }

    fun isLoggedIn(): Boolean = firebaseAuth.currentUser != null

    /**
     * This reads the cached user state, so call reloadUser first to see a verification made since
     * sign-in.
     */
    fun isEmailVerified(): Boolean = firebaseAuth.currentUser?.isEmailVerified ?: false

    suspend fun reloadUser() {
        // Does nothing when no user is signed in.
        catchKnownExceptions { firebaseAuth.currentUser?.reload()?.await() }
    }

    suspend fun resetPassword(email: String) {
        catchKnownExceptions { firebaseAuth.sendPasswordResetEmail(email).await() }
    }

    suspend fun sendEmailConfirmation() {
        // Does nothing when no user is signed in.
        catchKnownExceptions { firebaseAuth.currentUser?.sendEmailVerification()?.await() }
    }

    suspend fun signInAsGuest(name: String): String =
        catchKnownExceptions {
            val authResult = firebaseAuth.signInAnonymously().await()
            // Same display-name step as createUser, applied to the new anonymous account.
            val request = UserProfileChangeRequest.Builder().setDisplayName(name).build()
            authResult.user?.updateProfile(request)?.await()
            authResult.user!!.uid
        }

    suspend fun signInWithEmailAndPassword(email: String, password: String): AuthResult =
        catchKnownExceptions { firebaseAuth.signInWithEmailAndPassword(email, password).await() }

    fun signOut() = firebaseAuth.signOut()
}
