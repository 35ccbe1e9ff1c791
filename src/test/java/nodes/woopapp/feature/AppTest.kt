package nodes.woopapp.feature

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.core.AndroidApp
import nodes.woopapp.domain.model.UserType
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/** Runs the whole app (its Application, Koin and the stand-ins) for a job's test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
abstract class AppTest {
    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @After
    fun stopApp() = stopKoin()

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper and the background dispatchers run until the condition holds. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(3000) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("Condition not met")
    }

    /** A new signed-in user, saved in the user store. */
    fun signIn(name: String = "Ann", type: UserType = UserType.User, verified: Boolean = true): String {
        val users = get<UserRepository>()
        val id = runBlocking { users.register(name, "${UUID.randomUUID()}@example.com", "Secret123") }
        runBlocking { users.saveUser(id, name, type) }
        FirebaseAuth.getInstance().currentUser!!.isEmailVerified = verified
        return id
    }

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
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null } // the version check runs first
        while (true) activity = activity.next() ?: break
        println("Reached ${activity.javaClass.simpleName} showing ${activity.screen()?.javaClass?.simpleName}")
        return activity
    }

    fun Activity.screen(): Fragment? =
        (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.flFragmentContainer)
}
