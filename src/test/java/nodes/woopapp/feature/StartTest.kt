package nodes.woopapp.feature

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.core.AndroidApp
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.feature.login.LoginActivity
import nodes.woopapp.feature.user.UserHomeActivity
import notifications.NotificationsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Starts the app as its launcher does and follows the activities it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
class StartTest {
    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun withoutUserTheAppReachesStartLogin() {
        val login = launch()
        assertTrue(login is LoginActivity)
        assertTrue(login.screen() is NotificationsFragment)
    }

    @Test
    fun signedInUserReachesHomeWithGreeting() {
        val users = GlobalContext.get().get<UserRepository>()
        runBlocking { users.saveUser(users.register("Ann", "ann-start@example.com", "Secret123"), "Ann", UserType.User) }
        val home = launch()
        assertTrue(home is UserHomeActivity)
        assertEquals("Hi Ann", home.findViewById<TextView>(R.id.tvHiUser)!!.text.toString())
    }

    private fun Activity.screen() = (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.flFragmentContainer)

    @Suppress("UNCHECKED_CAST")
    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        lateinit var activity: Activity
        while (intent?.component != null) {
            val type = Class.forName(intent!!.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
        }
        println("Reached ${activity.javaClass.simpleName} showing ${activity.screen()?.javaClass?.simpleName}")
        return activity
    }
}
