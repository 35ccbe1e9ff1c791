/*
 * Covers the user home screen for a guest and for a signed-in user. It checks the greeting text,
 * that the create button is hidden for a guest, and the location permission request. It also
 * checks that the join, settings, find and create buttons each lead to their screen or activity.
 */
package feature.user

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import feature.hunt.edit.HuntEditFragment
import hunt.list.HuntTabsFragment
import joingame.JoinGameFragment
import nodes.woopapp.R
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.feature.AppTest
import nodes.woopapp.feature.hunt.CreateHuntFlowActivity
import nodes.woopapp.feature.settings.SettingsFlowActivity
import nodes.woopapp.feature.user.UserHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The user home: greeting, the hunt flow, join game, settings and the location permission. */
class UserHomeJobsTest : AppTest() {
    /**
     * Signs in, starts the home activity and waits for a non-empty greeting, which shows the user
     * has loaded.
     */
    private fun home(name: String, type: UserType = UserType.User): Activity {
        signIn(name, type)
        return start(UserHomeActivity.newIntent(RuntimeEnvironment.getApplication())).also { home ->
            waitUntil { home.findViewById<TextView>(R.id.tvHiUser)!!.text.isNotEmpty() }
        }
    }

    /**
     * The same rule as `tapButton` in the hunt form tests: tap an inner `btnMain` when there is
     * one.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.let { it.findViewById(R.id.btnMain) ?: it }.tap()

    @Test
    fun guestIsGreetedWithTheGuestLabelWithoutCreateAndAskedForLocation() {
        val home = home("Bob", UserType.Guest)
        // A guest's name is followed by "(guest)" with no space between.
        assertEquals("Hi Bob(guest)", home.findViewById<TextView>(R.id.tvHiUser)!!.text.toString())
        assertFalse(home.findViewById<View>(R.id.btnCreateHunt)!!.isShown)
        // The home screen asks for fine location.
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(home).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun userIsGreetedByNameAndJoinSettingsCreateAndFindOpenTheirScreens() {
        val home = home("Ann") as UserHomeActivity
        assertEquals("Hi Ann", home.findViewById<TextView>(R.id.tvHiUser)!!.text.toString())
        home.click(R.id.btnJoinHunt)
        waitUntil { home.screen() is JoinGameFragment }
        // Going back through the dispatcher returns from join game to the home fragment.
        home.onBackPressedDispatcher.onBackPressed()
        waitUntil { home.screen() is UserHomeFragment }
        home.click(R.id.btnSettings)
        // Settings opens `SettingsFlowActivity`, checked through the next started activity.
        assertEquals(SettingsFlowActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.click(R.id.btnFindHunt)
        assertTrue(home.next()!!.screen() is HuntTabsFragment)
        home.click(R.id.btnCreateHunt)
        val create = home.next()!!
        // Create opens `CreateHuntFlowActivity` directly on the hunt editor.
        assertTrue(create is CreateHuntFlowActivity && create.screen() is HuntEditFragment)
    }
}
