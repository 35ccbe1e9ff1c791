/*
 * Builds a short link for a hunt or taskset through `CreateDeepLinkUseCase` and opens the app with
 * it. The tests cover a link at launch, a link that waits for a guest login, a link handed to the
 * home activity's intent, and a link to a hunt that was never stored. In each case the test waits
 * for the matching details fragment, or for the error snackbar with the home fragment still
 * showing.
 */
package deeplink

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.repository.HuntRepository
import app.repository.TasksetRepository
import app.repository.hunt
import app.repository.taskset
import app.repository.user
import app.usecase.CreateDeepLinkUseCase
import app.usecase.CreateDeepLinkUseCase.DeepLinkResult.ShareDeepLinkFlow
import details.TasksetDetailsFragment
import feature.user.UserHomeFragment
import huntdetails.HuntDetailsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nodes.woopapp.domain.model.ShareableObject
import nodes.woopapp.domain.model.User
import nodes.woopapp.R
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.feature.AppTest
import nodes.woopapp.feature.user.UserHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** A shared hunt or taskset link opens its details on top of the user home. */
class DeepLinkJobsTest : AppTest() {
    /**
     * Takes the use case's first emission and casts it to `ShareDeepLinkFlow`. Any other result
     * fails the cast, and the test with it.
     */
    private fun link(item: ShareableObject) = runBlocking {
        (get<CreateDeepLinkUseCase>().launch(item).first() as ShareDeepLinkFlow).shortDynamicLink.shortLink
    }

    @Test
    fun huntLinkAtLaunchOpensHuntDetails() {
        val me = User(signIn("Ann"), "Ann", UserType.User)
        // The hunt is stored before the link is made, so the details screen can load it.
        val hunt = hunt(me).also { runBlocking { get<HuntRepository>().update(it) } }
        val activity = launch(link(hunt))
        assertTrue(activity is UserHomeActivity)
        waitUntil { activity.screen() is HuntDetailsFragment }
    }

    @Test
    fun huntLinkWithNobodySignedInOpensHuntDetailsAfterLogIn() {
        // Nobody is signed in here, so the link opens the login screen first.
        val login = launch(link(hunt(user()).also { runBlocking { get<HuntRepository>().update(it) } }))
        login.findViewById<View>(R.id.btnLoginGuest)!!.tap()
        login.findViewById<TextView>(R.id.tieUserName)!!.type("Gus")
        login.findViewById<View>(R.id.btnLogin)!!.tap()
        var home: Activity? = null
        // `home` is a var so the activity found inside the lambda can be used after the first wait
        // ends.
        waitUntil { home = login.next(); home != null }
        waitUntil { home!!.screen() is HuntDetailsFragment }
    }

    @Test
    fun tasksetLinkOpensTasksetDetailsFromHome() {
        val me = User(signIn("Ann"), "Ann", UserType.User)
        val taskset = taskset(me).also { runBlocking { get<TasksetRepository>().publish(it) } }
        // Here the link reaches `UserHomeActivity` as its intent data, not through a launch.
        val home = start(UserHomeActivity.newIntent(RuntimeEnvironment.getApplication()).setData(link(taskset)))
        waitUntil { home.screen() is TasksetDetailsFragment }
    }

    @Test
    fun linkToAMissingHuntShowsAnError() {
        signIn("Ann")
        // This hunt is never stored, so following its link fails.
        val home = launch(link(hunt(user())))
        waitUntil { home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(home.getString(R.string.message_something_went_wrong), home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        assertTrue(home.screen() is UserHomeFragment)
    }
}
