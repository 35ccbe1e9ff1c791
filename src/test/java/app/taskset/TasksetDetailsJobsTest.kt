package app.taskset

import android.net.Uri
import android.view.View
import app.media.VideoPlayerFragment
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import com.google.android.exoplayer2.ui.PlayerView
import nodes.woopapp.domain.model.MediaType
import java.io.File
import androidx.fragment.app.FragmentActivity
import app.media.ImagePreviewFragment
import app.repository.TasksetRepository
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import details.TasksetDetailsFragment
import feature.hunt.edit.HuntEditFragment
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.feature.hunt.CreateHuntFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import taskedit.TaskDetailsFragment

/** Taskset details from the hunt editor's "add taskset": header, tasks, share, add to hunt. */
class TasksetDetailsJobsTest : TasksetJobs() {
    @Test
    fun vipSharesATasksetLooksAtATaskAndAddsItToTheHunt() {
        val me = signIn("Ann", UserType.Vip)
        val tag = uid()
        val set = taskset(me, "Trees", listOf(tag), UserType.Vip).let { it.copy(tasks = listOf(task("Which tree?").copy(imageUrl = "file:///tree.png"))) }
        runBlocking { get<TasksetRepository>().insert(me, set) }
        val activity = start(CreateHuntFlowActivity.createIntent(RuntimeEnvironment.getApplication(), true)) as FragmentActivity
        activity.find<View>(R.id.clAddTaskset).performClick()
        idle()
        activity.find<TabLayout>(R.id.tblTabs).getTabAt(1)!!.select()
        waitUntil { activity.window.decorView.hasText("Trees") }
        activity.window.decorView.withText("Trees").row().performClick()
        idle()
        assertTrue(activity.screen() is TasksetDetailsFragment)
        val page = activity.screen()!!.requireView()
        listOf("Trees", "Ann", "1 " + text(R.string.label_posts), "About it", tag, "Which tree?").forEach { assertTrue(it, page.hasText(it)) }
        assertEquals(View.VISIBLE, page.find<View>(R.id.ivVipBadge).visibility)
        assertEquals(View.INVISIBLE, page.find<View>(R.id.ivPrivateIcon).visibility)

        val menu = activity.find<MaterialToolbar>(R.id.mtToolbar).menu
        waitUntil { menu.findItem(R.id.btnShare).isVisible }
        menu.performIdentifierAction(R.id.btnShare, 0)
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("https://") == true }

        page.withText("Which tree?").row().performClick()
        idle()
        assertTrue(activity.screen() is TaskDetailsFragment)
        activity.find<View>(R.id.btnPreview).performClick()
        idle()
        assertTrue(activity.screen() is ImagePreviewFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        activity.find<View>(R.id.btnAddToHunt).find<View>(R.id.btnMain).performClick()
        idle()
        assertTrue(activity.screen() is HuntEditFragment)
        assertTrue(activity.screen()!!.requireView().hasText("Trees"))
    }

    @Test
    fun taskVideoPlaysOnceDownloadedAndAMissingOneIsReported() {
        signIn("Ann")
        val activity = start(CreateHuntFlowActivity.createIntent(RuntimeEnvironment.getApplication(), false)) as FragmentActivity
        val clip = File(activity.filesDir, "clip.mp4").apply { writeBytes(ByteArray(100)) }
        fun open(video: String) {
            get<HuntRouter>().navigateTo(NavDestinations.taskDetailScreen(task().copy(imageUrl = "file:///still.png", videoUrl = video, mediaType = MediaType.Video)))
            idle()
            activity.find<View>(R.id.btnPreview).performClick()
        }
        open(Uri.fromFile(File(activity.filesDir, "missing.mp4")).toString())
        waitUntil { activity.window.decorView.views().any { it.id == com.google.android.material.R.id.snackbar_text } }
        open(Uri.fromFile(clip).toString())
        waitUntil { activity.screen() is VideoPlayerFragment }
        val player = activity.find<PlayerView>(R.id.pvVideoPlayer).player!!
        assertEquals("clip.mp4", player.currentMediaItem!!.playbackProperties!!.uri.lastPathSegment)
    }
}
