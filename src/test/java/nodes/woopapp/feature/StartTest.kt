/*
 * Launches the app through its launcher intent and checks where it lands: at the login start
 * screen when nobody is signed in, or at the user home with a greeting built from the signed-in
 * user's name.
 */
package nodes.woopapp.feature

import android.widget.TextView
import nodes.woopapp.R
import nodes.woopapp.feature.login.LoginActivity
import nodes.woopapp.feature.user.UserHomeActivity
import notifications.StartLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Starts the app as its launcher does. */
class StartTest : AppTest() {
    @Test
    fun withoutUserTheAppReachesStartLogin() {
        val login = launch()
        assertTrue(login is LoginActivity)
        assertTrue(login.screen() is StartLoginFragment)
    }

    @Test
    fun signedInUserReachesHomeWithGreeting() {
        // Signing in before launch means the launcher path is expected to skip login.
        signIn("Ann")
        val home = launch()
        assertTrue(home is UserHomeActivity)
        waitUntil { home.findViewById<TextView>(R.id.tvHiUser)!!.text.isNotEmpty() } // the greeting comes from the IO dispatcher
        assertEquals("Hi Ann", home.findViewById<TextView>(R.id.tvHiUser)!!.text.toString())
    }
}
