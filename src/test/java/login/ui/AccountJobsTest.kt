/*
 * Robolectric tests of the LoginActivity flow: logging in, activating an unverified account, guest
 * entry, creating an account and resetting a password. Each test starts the activity, then taps
 * and types through helpers that look up views in the current screen fragment. It waits for field
 * errors, snackbars, toasts or the next activity. account() registers a user and signs them out
 * beforehand, so a test starts signed out and logs in itself. All of this relies on Firebase Auth
 * and Firestore state written within the test.
 */
package login.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.repository.UserRepository
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.feature.AppTest
import nodes.woopapp.feature.user.UserHomeActivity
import android.content.Intent
import android.os.Looper
import nodes.woopapp.feature.login.LoginActivity
import org.robolectric.RuntimeEnvironment
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.UUID

/** Account jobs from the start-login screen. */
class AccountJobsTest : AppTest() {

    /** A signed-out account with this e-mail and password "Secret123". */
    fun account(verified: Boolean): String {
        val email = "${UUID.randomUUID()}@example.com"
        // Registers through UserRepository with the fixed password that every test logs in with.
        runBlocking { get<UserRepository>().register("Bo", email, "Secret123") }
        // Sets the e-mail verified flag on the new user, then signs out, so the login screen
        // starts with no current user.
        FirebaseAuth.getInstance().apply { currentUser!!.isEmailVerified = verified; signOut() }
        return email
    }

    /**
     * Unlike HuntAppTest.v, this looks only inside the current screen fragment's view, so ids
     * resolve against the visible step of the flow.
     */
    fun <T : View> Activity.v(id: Int): T = screen()!!.requireView().findViewById(id)!!
    fun Activity.type(id: Int, text: String) = v<TextView>(id).type(text)
    fun Activity.click(id: Int) = v<View>(id).tap()
    /**
     * The error text of a TextInputLayout, or null when it has none.
     */
    fun Activity.error(id: Int) = v<TextInputLayout>(id).error?.toString()

    /**
     * Waits until next() returns an activity, then returns that activity.
     */
    fun Activity.waitNext(): Activity {
        var started: Activity? = null
        waitUntil { started = next(); started != null }
        return started!!
    }

    /** Texts of the snackbars shown over the activity. */
    fun Activity.snackbars(): List<String> {
        val texts = mutableListOf<String>()
        // Walks the whole view tree depth-first and collects every view carrying Material's
        // snackbar_text id. Snackbars still showing from earlier steps are included.
        fun walk(v: View) {
            if (v.id == com.google.android.material.R.id.snackbar_text) texts += (v as TextView).text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return texts
    }

    fun Activity.s(id: Int) = getString(id)

    @Test
    fun logInShowsFieldErrorsWrongPasswordAndUnknownUserThenOpensHome() {
        val email = account(verified = true)
        val login = start(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        login.click(R.id.btnLoginUser)
        // The login-as-user button switches the screen without any wait.
        assertTrue(login.screen() is LoginAsUserFragment)
        login.click(R.id.btnLogin)
        // Errors come in this order: empty e-mail, malformed e-mail, then empty password, each on
        // its own field.
        waitUntil { login.error(R.id.tilUserEmail) == login.s(R.string.message_empty_field) }
        login.type(R.id.tieUserEmail, "bo@")
        login.click(R.id.btnLogin)
        waitUntil { login.error(R.id.tilUserEmail) == login.s(R.string.message_email) }
        login.type(R.id.tieUserEmail, email)
        login.click(R.id.btnLogin)
        waitUntil { login.error(R.id.tilUserPassword) == login.s(R.string.message_empty_field) }
        login.type(R.id.tieUserPassword, "Wrong123")
        login.click(R.id.btnLogin)
        // A wrong password shows a snackbar rather than a field error.
        waitUntil { login.s(R.string.message_password_invalid) in login.snackbars() }
        // Prefixing x gives an e-mail with no account, while the wrong password is still typed.
        login.type(R.id.tieUserEmail, "x$email")
        login.click(R.id.btnLogin)
        waitUntil { login.s(R.string.message_user_not_found) in login.snackbars() }
        login.type(R.id.tieUserEmail, email)
        login.type(R.id.tieUserPassword, "Secret123")
        login.click(R.id.btnLogin)
        // The right password starts the home activity and finishes the login activity.
        assertTrue(login.waitNext() is UserHomeActivity && login.isFinishing)
    }

    @Test
    fun logInWithUnverifiedEmailOpensActivateAccount() {
        val email = account(verified = false)
        val login = start(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        login.click(R.id.btnLoginUser)
        login.type(R.id.tieUserEmail, email)
        login.type(R.id.tieUserPassword, "Secret123")
        login.click(R.id.btnLogin)
        // An unverified e-mail leads to the activate-account screen instead of home.
        waitUntil { login.screen() is account.ActivateAccountFragment }
        login.click(R.id.btnSendConfirmation)
        waitUntil { login.s(R.string.message_confirmation_sent) in login.snackbars() }
        val button = login.v<TextView>(R.id.btnSendConfirmation)
        // After sending, the button shows a 60 s countdown and is disabled.
        assertEquals(login.getString(R.string.button_send_confirmation_in, 60), button.text.toString())
        assertFalse(button.isEnabled)
        // Advancing the main looper clock by 60 s runs out the countdown, which restores the label
        // and enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(login.s(R.string.button_send_confirmation), button.text.toString())
        assertTrue(button.isEnabled)
        login.click(R.id.btnBack)
        waitUntil { login.screen() is notifications.StartLoginFragment }
        // Going back leaves no signed-in user.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun guestNeedsANameThenIsStoredAsGuestAndOpensHome() {
        val login = start(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        login.click(R.id.btnLoginGuest)
        // Submitting with no name gives an empty-field error on the name field.
        login.click(R.id.btnLogin)
        waitUntil { login.error(R.id.tilUserName) == login.s(R.string.message_empty_field) }
        login.type(R.id.tieUserName, "Gus")
        login.click(R.id.btnLogin)
        val home = login.waitNext()
        assertTrue(home is UserHomeActivity && login.isFinishing)
        // The stored user has the Firebase uid, the typed name and the Guest type.
        assertEquals(User(FirebaseAuth.getInstance().currentUser!!.uid, "Gus", UserType.Guest), runBlocking { get<UserRepository>().getCurrentUser() })
        // The greeting is "Hi " plus the name, followed by the guest label.
        waitUntil { home.findViewById<TextView>(R.id.tvHiUser)!!.text.toString() == "Hi Gus" + home.s(R.string.label_guest) }
    }

    @Test
    fun createAccountShowsRulesAcceptsTermsAndActivates() {
        // Seeds the terms document that the terms screen shows as its text.
        FirebaseFirestore.getInstance().document("v1/denmark/generic/terms_and_conditions_da-DK")
            .set(mapOf("content" to "<p>Our terms</p>", "documentType" to "terms", "language" to "da-DK"))
        val login = start(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        // The first tap opens the create form from the start screen. The second submits it empty,
        // which flags the name field with message_user_name.
        login.click(R.id.btnCreateUser)
        login.click(R.id.btnCreateUser)
        waitUntil { login.error(R.id.tilUserName) == login.s(R.string.message_user_name) }
        login.type(R.id.tieUserName, "Cy")
        login.type(R.id.tieUserEmail, "cy@")
        login.click(R.id.btnCreateUser)
        waitUntil { login.error(R.id.tilUserEmail) == login.s(R.string.message_email) }
        login.type(R.id.tieUserEmail, "${UUID.randomUUID()}@example.com")
        // An all-lower-case password is rejected with message_password, while Secret123 passes.
        login.type(R.id.tieUserPassword, "secret12")
        login.type(R.id.tieUserConfirmPassword, "secret12")
        login.click(R.id.btnCreateUser)
        waitUntil { login.error(R.id.tilUserPassword) == login.s(R.string.message_password) }
        login.type(R.id.tieUserPassword, "Secret123")
        // A mismatched confirmation reuses message_password, shown on the confirm field.
        login.type(R.id.tieUserConfirmPassword, "Secret124")
        login.click(R.id.btnCreateUser)
        waitUntil { login.error(R.id.tilUserConfirmPassword) == login.s(R.string.message_password) }
        login.type(R.id.tieUserConfirmPassword, "Secret123")
        login.click(R.id.btnCreateUser)
        waitUntil { login.screen() is TermsAndConditionsFragment && "Our terms" in login.v<TextView>(R.id.tvTermsAndConditionsContent).text }
        login.click(R.id.btnAccept)
        waitUntil { login.screen() is account.ActivateAccountFragment }
        // Marking the e-mail verified and then running 5 s of main-looper time is what this test
        // expects to move the activate screen on to home.
        FirebaseAuth.getInstance().currentUser!!.isEmailVerified = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(login.waitNext() is UserHomeActivity && login.isFinishing)
        // A created account is stored with the User type.
        assertEquals(User(FirebaseAuth.getInstance().currentUser!!.uid, "Cy", UserType.User), runBlocking { get<UserRepository>().getCurrentUser() })
    }

    @Test
    fun resetPasswordChecksTheEmailAndSendsIt() {
        val email = account(verified = true)
        val login = start(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        login.click(R.id.btnLoginUser)
        login.click(R.id.tvResetPassword)
        login.click(R.id.btnReset)
        waitUntil { login.error(R.id.tilUserEmail) == login.s(R.string.message_empty_field) }
        login.type(R.id.tieUserEmail, "bo@")
        login.click(R.id.btnReset)
        waitUntil { login.error(R.id.tilUserEmail) == login.s(R.string.message_email) }
        login.type(R.id.tieUserEmail, email)
        login.click(R.id.btnReset)
        // A valid e-mail returns to the login-as-user screen, and a toast confirms the reset mail.
        waitUntil { login.screen() is LoginAsUserFragment }
        assertEquals(login.s(R.string.message_reset_email_sent), ShadowToast.getTextOfLatestToast())
    }
}
