/*
 * Runs the account use cases against the shared repositories from Env and collects each returned
 * flow into a list, so the whole sequence of emitted results is asserted and not just the last.
 * Input that fails validation yields a single Fail with no Loading before it, while accepted input
 * yields Loading and then the outcome. Auth state is global across tests, so each test registers
 * accounts under fresh random emails and signs out where it needs a signed-out start.
 */
package app.usecase

import app.result.AppError
import app.usecase.CheckLatestVersionUseCase.LatestVersionResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.usecase.CreateUserUseCase.Result as Create
import app.usecase.LoginAsGuestUseCase.Result as Guest
import app.usecase.LoginAsUserUseCase.Result as Login
import app.usecase.ResetPasswordUseCase.Result as Reset

@RunWith(RobolectricTestRunner::class)
class AccountUseCasesTest {
    @Test
    fun checkLatestVersionOffersNewerBuilds() = runBlocking {
        val config = FirebaseRemoteConfig.getInstance()
        val check = CheckLatestVersionUseCase(NoLog, io, config)
        // 406 must count as newer than the running build and 405 as not newer. The force flag and
        // the store link come back inside NewUpdateReady in that order.
        config.serverValues += mapOf("android_latest_version_code" to 406, "android_force_latest_version" to true,
            "android_google_play_app_link" to "market://app")
        assertEquals(listOf(LatestVersionResult.NewUpdateReady(true, "market://app")), check.checkLatestVersion().toList())
        config.serverValues["android_latest_version_code"] = 405
        assertEquals(listOf(LatestVersionResult.UpToDate), check.checkLatestVersion().toList())
    }

    @Test
    fun loginAsUserValidatesAndReportsVerification() = runBlocking {
        val login = LoginAsUserUseCase(NoLog, io, users)
        // A malformed email fails as Aborted before any Loading is emitted.
        assertEquals(listOf(Login.Fail(AppError.Aborted)), login.loginAsUser("ann@mail", "x").toList())
        val email = email()
        users.register("Ann", email, "Passw0rd")
        // register leaves the new account signed in, so it is signed out here and the logins below
        // start from no session.
        auth.signOut()
        assertTrue(login.loginAsUser(email, "wrong").toList().last() is Login.Fail)
        // LoginDone carries whether the email is verified: false for a fresh account, and true
        // after the flag is set on the current user below.
        assertEquals(listOf(Login.Loading, Login.LoginDone(false)), login.loginAsUser(email, "Passw0rd").toList())
        auth.currentUser!!.isEmailVerified = true
        assertEquals(Login.LoginDone(true), login.loginAsUser(email, "Passw0rd").toList().last())
    }

    @Test
    fun loginAsGuestSavesAGuest() = runBlocking {
        val guest = LoginAsGuestUseCase(NoLog, io, users)
        // A name of only whitespace counts as blank and fails as Cancelled.
        assertEquals(listOf(Guest.Fail(AppError.Cancelled)), guest.loginAsGuest(" ").toList())
        assertEquals(listOf(Guest.Loading, Guest.Success), guest.loginAsGuest("Gus").toList())
        assertTrue(users.getCurrentUser().run { isGuest && name == "Gus" })
    }

    @Test
    fun createUserAppliesNameEmailAndPasswordRules() = runBlocking {
        val create = CreateUserUseCase(NoLog, io, users)
        val taken = email()
        // Each call changes one argument from valid defaults. email defaults to a new address per
        // call, and confirm follows pw unless it is given.
        suspend fun run(name: String = "Ann", email: String = email(), pw: String = "Passw0rd", confirm: String = pw) =
            create.createUser(name, email, pw, confirm, true).toList()
        assertEquals(listOf(Create.Fail(AppError.Cancelled)), run(name = " "))
        assertEquals(listOf(Create.Fail(AppError.Aborted)), run(email = "ann@"))
        // This password differs from the valid one only in the case of its first letter, so a
        // password with no uppercase letter fails as Conflict.
        assertEquals(listOf(Create.Fail(AppError.Conflict)), run(pw = "passw0rd"))
        // A mismatched confirmation emits two failures, Conflict and then Unknown.
        assertEquals(listOf(Create.Fail(AppError.Conflict), Create.Fail(AppError.Unknown)), run(confirm = "Passw0rd2"))
        assertEquals(listOf(Create.Loading, Create.Success), run(email = taken))
        assertEquals("Ann", users.getCurrentUser().name)
        // A second sign-up with an email that already succeeded must end in Fail.
        assertTrue(run(email = taken).last() is Create.Fail)
    }

    @Test
    fun resetPasswordChecksTheEmailAndSends() = runBlocking {
        val reset = ResetPasswordUseCase(NoLog, io, users)
        val email = email()
        users.register("Ann", email, "Passw0rd")
        assertEquals(listOf(Reset.Fail(AppError.Aborted)), reset.launch("ann@mail").toList())
        assertEquals(listOf(Reset.Loading, Reset.Success), reset.launch(email).toList())
        // A fresh address that was never registered ends in Fail.
        assertTrue(reset.launch(email()).toList().last() is Reset.Fail)
    }

    @Test
    fun userUseCaseDeletesAndClears() = runBlocking {
        val user = UserUseCase(NoLog, io, users)
        val email = email()
        users.register("Ann", email, "Passw0rd")
        // value() casts to Success, so a failed delete throws here and fails the test.
        user.deleteUser().value()
        assertFalse(user.isUserLoggedIn())
        assertTrue(runCatching { users.loginWithEmail(email, "Passw0rd") }.isFailure)
        signUp()
        user.clearSession()
        assertFalse(user.isUserLoggedIn())
    }
}
