/*
 * Gives every feature test a whole running app under Robolectric. Each test starts signed out and
 * with no leftover snackbar, and it ends by stopping Koin so that the next test's Application
 * builds a fresh graph. Tests drive screens through launch or start, which build activities and
 * then drain the main looper with idle. waitUntil repeats idle between short real sleeps, so
 * results posted from background dispatchers can land. tap and type go through reached, which
 * opens collapsed bottom sheets and scrolls the view into place, so a test fails wherever a user
 * could not reach the control.
 */
package nodes.woopapp.feature

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.repository.UserRepository
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import deeplink.DeepLink
import links.UriMapper
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.core.AndroidApp
import nodes.woopapp.domain.model.UserType
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.UUID

/** Runs the whole app (its Application, Koin and the stand-ins) for a job's test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
abstract class AppTest {
    /**
     * Clears any current user before each test, so a test only runs as a signed-in user after it
     * calls signIn.
     */
    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /**
     * Stopping Koin lets the next test's Application start its own context; a second startKoin
     * would otherwise find one already running.
     */
    @After
    fun stopApp() = stopKoin()

    /** Material's snackbar queue outlives a test: a snackbar left showing, timed on that test's looper, would hold back the next test's. */
    @Before
    fun forgetSnackbars() = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").run { isAccessible = true; set(null, null) }

    /**
     * Resolves T from the global Koin context that the Application started, so it only works while
     * the current test's app is up.
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs the main looper's due tasks; it fails when they never end (e.g. a layout pass that asks for another). */
    fun idle() = shadowOf(Looper.getMainLooper()).run {
        // Runs one due task at a time and returns as soon as the looper is idle; the 10,000-task
        // cap turns an endless chain of posts into a failure instead of a hang.
        repeat(10_000) { if (isIdle) return@run else runOneTask() }
        throw AssertionError("The main looper never goes idle")
    }

    /** Lets the main looper and the background dispatchers run until the condition holds. */
    fun waitUntil(condition: () -> Boolean) {
        // 3000 rounds with a 10 ms sleep give the condition about 30 seconds of wall time, plus
        // whatever time idle takes.
        repeat(3000) {
            idle()
            if (condition()) return
            // The sleep is real time, so coroutines on other threads get to finish while the main
            // looper is paused.
            Thread.sleep(10)
        }
        throw AssertionError("Condition not met")
    }

    /** Taps the view as a user does: it fails when the view can't be reached in the window. */
    fun <T : View> T.tap(): T = reached().also { performClick(); idle() }

    /** Types into the field as a user does: it fails when the field can't be reached in the window. */
    fun <T : TextView> T.type(text: String): T = reached().also { setText(text); idle() }

    /** The view, once its scroll view (if any) brought it in; it fails when its centre is not shown in the window. */
    fun <T : View> T.reached(): T {
        idle()
        // Walks from the view up through its ancestors and collects the BottomSheetBehavior of
        // every CoordinatorLayout child that is not expanded, so a view inside a collapsed sheet
        // gets its sheet opened first.
        val sheets = generateSequence(this as View) { it.parent as? View }.mapNotNull { (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior }
            .filter { it.state != BottomSheetBehavior.STATE_EXPANDED }.toList()
        sheets.forEach { it.state = BottomSheetBehavior.STATE_EXPANDED } // as the user drags a sheet up
        // Advances the main looper clock by one second so the sheet finishes settling before the
        // view is checked; this is skipped when no sheet moved.
        if (sheets.isNotEmpty()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Asks each scrolling parent to bring the whole view on screen at once (immediate is
        // true), as a user's scroll would.
        requestRectangleOnScreen(Rect(0, 0, width, height), true)
        idle()
        val shown = Rect()
        val at = IntArray(2).also { getLocationInWindow(it) }
        // The id's resource name makes the failure readable; views with no id, or an id with no
        // entry, fall back to the class name.
        val name = runCatching { resources.getResourceEntryName(id) }.getOrElse { javaClass.simpleName }
        // The view counts as reached only when it is shown, partly visible, and its centre lies in
        // the visible rectangle; a 100×40 view at (10, 500) needs (60, 520) inside it.
        assertTrue("$name can't be reached in the window", isShown && getGlobalVisibleRect(shown) && shown.contains(at[0] + width / 2, at[1] + height / 2))
        return this
    }

    /** A new signed-in user, saved in the user store. */
    fun signIn(name: String = "Ann", type: UserType = UserType.User, verified: Boolean = true): String {
        val users = get<UserRepository>()
        // A random address makes every registration unique, so several signIn calls in one test
        // never clash over an e-mail.
        val id = runBlocking { users.register(name, "${UUID.randomUUID()}@example.com", "Secret123") }
        runBlocking { users.saveUser(id, name, type) }
        // Sets the verification flag on the user that register left signed in; the !! fails if no
        // user is current.
        FirebaseAuth.getInstance().currentUser!!.isEmailVerified = verified
        return id
    }

    /** The shown text view with this text: this view or one below it. */
    fun View.withText(text: String): TextView? = if (this is TextView && isShown && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    /** Taps the list row that shows the text, once it shows. */
    fun View.tapRow(text: String) {
        waitUntil { withText(text) != null }
        var row: View = withText(text)!!
        // Climbs from the matching text view to the RecyclerView's direct child, so the whole row
        // is tapped rather than the label inside it.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.tap()
    }

    /** What the link named in the share toast opens, read as the app reads the link that it is launched with. */
    fun sharedLink(): DeepLink? {
        // The share toast ends with the link, so the text after the last space is parsed as the
        // URI; a toast with no space yields its whole text.
        val shared = Uri.parse(ShadowToast.getTextOfLatestToast().toString().substringAfterLast(' '))
        // Resolves the link through FirebaseDynamicLinks as the launched app would, then maps it
        // with UriMapper; result!! fails when the lookup yields no data.
        return UriMapper.map(FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, shared)).result!!.link)
    }

    /**
     * start builds the activity named by the intent's explicit component through create, start and
     * resume, then drains the looper. The intent must carry a component, because the class is
     * looked up by its name.
     */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** The activity that this one started last, started in turn. */
    fun Activity.next(): Activity? = shadowOf(this).nextStartedActivity?.takeIf { it.component != null }?.let(::start)

    /** Opens the manifest's launcher activity (with a link, if any) and follows the activities it starts. */
    fun launch(link: Uri? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(link))
        // Without this wait, next would find nothing yet, and launch would stop at the launcher
        // activity.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null } // the version check runs first
        // Follows each started activity in turn until one starts nothing, so launch returns the
        // screen a user would end up on.
        while (true) activity = activity.next() ?: break
        println("Reached ${activity.javaClass.simpleName} showing ${activity.screen()?.javaClass?.simpleName}")
        return activity
    }

    /**
     * The fragment in flFragmentContainer; the cast fails for an activity that is not a
     * FragmentActivity.
     */
    fun Activity.screen(): Fragment? =
        (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.flFragmentContainer)
}
