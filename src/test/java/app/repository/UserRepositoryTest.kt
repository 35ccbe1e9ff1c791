/*
 * Runs UserRepository against the FirebaseAuth and FirebaseFunctions instances under Robolectric,
 * covering registration, email login, guest sessions, email verification, password reset and
 * account deletion. Each test calls the suspending repository methods inside runBlocking, so every
 * step finishes before the next assertion. Calls that must be refused are passed to fails with the
 * failure type they are expected to raise. The @After hook ends the session, so every test starts
 * signed out.
 */
package app.repository

import app.data.store.FirebaseUserStore
import app.domain.error.AuthFailure
import app.domain.error.CollisionFailure
import app.domain.error.NoSignedInUserException
import app.domain.error.InvalidCredentialsFailure
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.runBlocking
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val repo = UserRepository(
        FirebaseUserStore(FirebaseAuth.getInstance(), FirebaseFunctions.getInstance("europe-west1")),
        contentStore(),
    )
    /**
     * JUnit builds a new instance for each test, so each test gets its own address; only test 36
     * reuses it, on purpose, to hit the collision.
     */
    private val email = "${uid()}@mail.example"

    /**
     * Runs after every test, including failed ones, so a session left by one test cannot make
     * isUserLoggedIn or getCurrentUser pass in the next.
     */
    @After fun signOut() = repo.clearSession()

    @Test fun registerSavesUserAndRefusesTakenEmail() = runBlocking<Unit> {
        val id = repo.register("Ann", email, "secret1")
        repo.saveUser(id, "Ann", UserType.User)
        // getCurrentUser returns the record written by saveUser under the id that register
        // returned, with the same name and type.
        assertEquals(User(id, "Ann", UserType.User), repo.getCurrentUser())
        fails<CollisionFailure> { repo.register("Bo", email, "secret2") }
    }

    @Test fun loginChecksAccountAndPassword() = runBlocking<Unit> {
        val id = repo.register("Ann", email, "secret1")
        repo.clearSession()
        // The account exists here, so only the password is wrong; the next line uses an address
        // that was never registered.
        fails<InvalidCredentialsFailure> { repo.loginWithEmail(email, "wrong") }
        fails<AuthFailure> { repo.loginWithEmail("x$email", "secret1") }
        // Neither refused attempt may leave a session behind.
        assertFalse(repo.isUserLoggedIn())
        assertEquals(id, repo.loginWithEmail(email, "secret1"))
        assertTrue(repo.isUserLoggedIn())
    }

    @Test fun guestIsSignedInUntilSessionCleared() = runBlocking<Unit> {
        val id = repo.createGuestUser("Guest")
        repo.saveUser(id, "Guest", UserType.Guest)
        // Guest sign-in counts as a session until clearSession; afterwards there is no current
        // user to read.
        assertTrue(repo.getUser().isGuest)
        repo.clearSession()
        fails<NoSignedInUserException> { repo.getCurrentUser() }
    }

    @Test fun verificationShowsAfterReload() = runBlocking<Unit> {
        repo.register("Ann", email, "secret1")
        repo.sendEmailConfirmation()
        assertFalse(repo.isEmailVerified())
        // Changes the flag on the auth instance's current user only; the assertion after
        // reloadUser checks that the repository reports the value as it stands after the reload.
        FirebaseAuth.getInstance().currentUser!!.isEmailVerified = true
        repo.reloadUser()
        assertTrue(repo.isEmailVerified())
    }

    @Test fun resetFailsForUnknownEmail() = runBlocking<Unit> {
        repo.register("Ann", email, "secret1")
        repo.sendResetPassword(email)
        // Reset mail goes through for the registered address; an address that was never registered
        // is refused.
        fails<AuthFailure> { repo.sendResetPassword("x$email") }
    }

    @Test fun deleteRemovesAccount() = runBlocking<Unit> {
        repo.register("Ann", email, "secret1")
        repo.deleteUser()
        assertFalse(repo.isUserLoggedIn())
        // After deletion the old credentials no longer log in, not just the local session.
        fails<AuthFailure> { repo.loginWithEmail(email, "secret1") }
    }
}
