package nodes.woopapp.feature

import android.widget.TextView
import nodes.woopapp.R
import nodes.woopapp.feature.login.LoginActivity
import nodes.woopapp.feature.user.UserHomeActivity
import notifications.NotificationsFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** Starts the app as its launcher does. */
class StartTest : AppTest() {
    @Test
    fun withoutUserTheAppReachesStartLogin() {
        val login = launch()
        assertTrue(login is LoginActivity)
        assertTrue(login.screen() is NotificationsFragment)
    }

    @Test
    fun signedInUserReachesHomeWithGreeting() {
        signIn("Ann")
        val home = launch()
        assertTrue(home is UserHomeActivity)
        waitUntil { home.findViewById<TextView>(R.id.tvHiUser)!!.text.toString() == "Hi Ann" } // the user loads in the background
    }
}
