/*
 * Opens settings from the user home and checks its rows. The content pages read Firestore
 * documents that the test writes first, and the tasksets row opens its own screen. Logging out and
 * deleting the account both restart through the splash to login with no user left. Activities are
 * followed one at a time with waitNext, which waits for the next started activity and starts it.
 * After deletion, logging in with the old e-mail and password must end at a user-not-found
 * message.
 */
package settings

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.repository.hunt
import app.startgame.StartGameFragment
import app.usecase.HuntGameUseCase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import feature.user.UserHomeFragment
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.feature.AppTest
import nodes.woopapp.feature.login.LoginActivity
import nodes.woopapp.feature.settings.SettingsFlowActivity
import nodes.woopapp.feature.splash.SplashActivity
import nodes.woopapp.feature.user.UserHomeActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Settings from the user home. */
class SettingsJobsTest : AppTest() {

    /**
     * Retries next inside waitUntil, so a start posted by background work is still picked up; it
     * fails once the wait runs out.
     */
    fun Activity.waitNext(): Activity {
        var started: Activity? = null
        waitUntil { started = next(); started != null }
        return started!!
    }

    /** Clicks the settings row titled [title], as a user taps it. */
    fun Activity.tap(title: Int) = window.decorView.tapRow(getString(title))

    /**
     * Signs Sue in and taps the settings button on the user home; the activity started next must
     * be the settings flow.
     */
    fun openSettings(): Activity {
        signIn("Sue")
        val home = start(UserHomeActivity.newIntent(RuntimeEnvironment.getApplication()))
        home.findViewById<View>(R.id.btnSettings)!!.tap()
        return home.waitNext().also { assertTrue(it is SettingsFlowActivity) }
    }

    @Test
    fun myTasksetsAboutContactAndTermsContent() {
        // Maps each settings title to the name of the document that holds its page.
        val pages = mapOf(R.string.button_about_app to "about", R.string.button_contact_support to "contact", R.string.title_terms_conditions to "terms_and_conditions")
        pages.values.forEach {
            // Each page's document path is built from its name and a language suffix; writing them
            // before settings opens means every page finds its content.
            FirebaseFirestore.getInstance().document("v1/denmark/generic/${it}_da-DK")
                .set(mapOf("content" to "<p>Our $it</p>", "documentType" to it, "language" to "da-DK"))
        }
        val settings = openSettings()
        // The rows appear asynchronously, so the test waits for a title before tapping it.
        waitUntil { settings.window.decorView.withText(settings.getString(R.string.title_my_tasksets)) != null }
        settings.tap(R.string.title_my_tasksets)
        waitUntil { settings.screen() is MyTasksetsContainerFragment }
        pages.forEach { (title, page) ->
            settings.onBackPressed()
            waitUntil { settings.screen() is SettingsContainerFragment }
            settings.tap(title)
            // The HTML is rendered to text, and trim drops the whitespace that the paragraph
            // leaves around it.
            waitUntil { settings.screen() is HtmlContentFragment && settings.findViewById<TextView>(R.id.tvContent)!!.text.toString().trim() == "Our $page" }
        }
    }

    @Test
    fun ownerLogsOutAndTheNextUserStartsWithNoSession() {
        // Sue owns a hunt session started through the use case, so launch opens its lobby.
        runBlocking { get<HuntGameUseCase>().startGame(hunt(User(signIn("Sue"), "Sue", UserType.User))) }
        val lobby = launch()
        waitUntil { lobby.screen() is StartGameFragment }
        // Settings is started straight from the lobby, so logging out happens while Sue still has
        // a session.
        val settings = start(Intent(lobby, SettingsFlowActivity::class.java))
        waitUntil { settings.window.decorView.withText(settings.getString(R.string.title_logout)) != null }
        settings.tap(R.string.title_logout)
        // Logging out restarts at the splash, which then moves on to login.
        val splash = settings.waitNext()
        assertTrue(splash is SplashActivity)
        val login = splash.waitNext()
        assertTrue(login is LoginActivity)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Guest login needs only a name.
        login.findViewById<View>(R.id.btnLoginGuest)!!.tap()
        login.findViewById<TextView>(R.id.tieUserName)!!.type("Gus")
        login.findViewById<View>(R.id.btnLogin)!!.tap()
        assertTrue(login.waitNext().screen() is UserHomeFragment)
    }

    @Test
    fun deleteAccountAsksThenRestartsAtLoginAndTheAccountIsGone() {
        val settings = openSettings()
        // The e-mail is kept so the test can try to log in with it after deletion.
        val email = FirebaseAuth.getInstance().currentUser!!.email!!
        settings.tap(R.string.title_delete_user)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        val splash = settings.waitNext()
        assertTrue(splash is SplashActivity)
        val login = splash.waitNext()
        assertTrue(login is LoginActivity)
        assertNull(FirebaseAuth.getInstance().currentUser)
        login.findViewById<View>(R.id.btnLoginUser)!!.tap()
        login.findViewById<TextView>(R.id.tieUserEmail)!!.type(email)
        // The same password that signIn gives every registered user.
        login.findViewById<TextView>(R.id.tieUserPassword)!!.type("Secret123")
        login.findViewById<View>(R.id.btnLogin)!!.tap()
        // The deleted account can no longer sign in.
        waitUntil { login.window.decorView.withText(login.getString(R.string.message_user_not_found)) != null }
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
