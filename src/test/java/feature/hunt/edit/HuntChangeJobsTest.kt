/*
 * Edits, copies and deletes a hunt reached from its details screen, using the `HuntFormTest`
 * helpers. `details` stores a hunt and starts the hunt flow. It then sends the router to that
 * hunt's details and returns the activity with the hunt id. `openEditor` waits until the details
 * have loaded before tapping into the editor. Each test checks both the screen shown and what the
 * repository then holds.
 */
package feature.hunt.edit

import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.repository.HuntRepository
import app.repository.hunt
import app.ui.binding.HuntDetailsScreenBinding
import hunt.list.HuntTabsFragment
import huntdetails.HuntDetailsFragment as HuntScreen
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.feature.hunt.CreateHuntFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Edit, copy and delete a hunt from its details; leave the editor. */
class HuntChangeJobsTest : HuntFormTest() {
    /**
     * A getter, so each use fetches the repository from the container again.
     */
    private val hunts get() = get<HuntRepository>()

    /** A stored hunt of [author], its details opened as from the hunt list. */
    private fun details(author: User): Pair<Activity, String> {
        // Simulates a location fix before the activity starts.
        locate()
        val hunt = hunt(author).copy(imageUrl = "https://img.example/h.png")
        runBlocking { hunts.update(hunt) }
        val activity = start(CreateHuntFlowActivity.createIntent(app, false))
        // The details destination takes the short form of the hunt, read back from the repository.
        get<HuntRouter>().navigateTo(NavDestinations.huntDetailScreen(runBlocking { hunts.getShortHunt(hunt.id) }))
        idle()
        return activity to hunt.id
    }

    private fun Activity.detailsView() = HuntDetailsScreenBinding.bind(screen()!!.requireView())

    private fun Activity.openEditor() {
        // Waits until the posts text begins with "1 ", which shows the details for this hunt have
        // loaded. Only then is the header tapped.
        waitUntil { detailsView().huntDetails.postsText.text.startsWith("1 ") }
        detailsView().huntDetails.headerLayout.tap()
        assertTrue(screen() is HuntEditFragment)
    }

    @Test
    fun editFromDetailsThenDeleteItReopened() {
        val (activity, id) = details(User(signIn(), "Ann", UserType.User))
        activity.openEditor()
        // The editor opens filled with the stored title "Hunt".
        assertEquals("Hunt", activity.form().ilCreateHunt.huntNameInput.text.toString())
        activity.form().ilCreateHunt.huntNameInput.type("Renamed")
        activity.menu(R.id.btnSave)
        waitUntil { activity.screen() is HuntScreen }
        assertEquals("Renamed", activity.detailsView().huntDetails.huntTitleText.text.toString())
        assertEquals("Renamed", runBlocking { hunts.getHunt(id) }.title)
        activity.onBackPressed()
        waitUntil { activity.screen() is HuntTabsFragment }
        // Reopens the same hunt's details from the tabs, so the delete runs on a hunt that has
        // been saved and reopened.
        get<HuntRouter>().navigateTo(NavDestinations.huntDetailScreen(runBlocking { hunts.getShortHunt(id) }))
        activity.openEditor()
        activity.menu(R.id.btnDelete)
        answer(BUTTON_POSITIVE)
        waitUntil { activity.screen() is HuntTabsFragment }
        // Back from the tabs after the delete finishes the activity.
        activity.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun vipCopiesPublicHunt() {
        val vip = signIn(type = UserType.Vip)
        // The author id differs from the VIP's own id, so the VIP is copying another user's public
        // hunt.
        val (activity, id) = details(User("other-$vip", "Bo", UserType.User))
        // The copy action is only tapped once it is visible on the loaded details toolbar.
        waitUntil { activity.detailsView().toolbar.menu.findItem(R.id.btnCopy).isVisible }
        activity.detailsView().toolbar.menu.performIdentifierAction(R.id.btnCopy, 0)
        waitUntil { activity.form().ilCreateHunt.publicHuntSwitch.isShown }
        activity.menu(R.id.btnSave)
        waitUntil { activity.screen() is HuntScreen }
        // `single` asserts the VIP now owns exactly one hunt: the copy.
        val copy = runBlocking { hunts.getMyHunts(vip, emptyList()) }.single()
        assertNotEquals(id, copy.id)
        assertEquals("Hunt", copy.title)
        // The original keeps its author, so copying did not move it.
        assertEquals("other-$vip", runBlocking { hunts.getHunt(id) }.author.id)
    }

    @Test
    fun deleteAfterConfirmAndLeaveConfirm() {
        val (activity, id) = details(User(signIn(), "Ann", UserType.User))
        activity.openEditor()
        activity.onBackPressed()
        // Back in the editor asks for confirmation. The negative answer keeps the editor open, and
        // the positive one after it returns to the details.
        answer(BUTTON_NEGATIVE)
        assertTrue(activity.screen() is HuntEditFragment)
        activity.onBackPressed()
        answer(BUTTON_POSITIVE)
        assertTrue(activity.screen() is HuntScreen)
        activity.openEditor()
        activity.menu(R.id.btnDelete)
        answer(BUTTON_POSITIVE)
        waitUntil { activity.screen() is HuntTabsFragment }
        // Reading the deleted hunt throws.
        assertTrue(runCatching { runBlocking { hunts.getHunt(id) } }.isFailure)
    }
}
