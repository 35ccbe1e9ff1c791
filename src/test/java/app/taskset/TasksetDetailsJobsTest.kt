/*
 * Walks from the hunt editor's add-taskset tabs into a taskset's details, then into task details,
 * image preview and the video player. The first test stores a public taskset as a VIP user, with a
 * task image of an unusual size, and checks the header, sharing, the preview and adding the
 * taskset to the hunt. The second test navigates through HuntRouter straight to task details with
 * a missing and then an existing video file.
 */
package app.taskset

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.test.platform.app.InstrumentationRegistry
import app.media.ImagePreviewFragment
import app.media.VideoPlayerFragment
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import deeplink.TasksetDeepLink
import details.TasksetDetailsFragment
import feature.hunt.edit.HuntEditFragment
import nodes.woopapp.R
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.UserType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import taskedit.TaskDetailsFragment
import java.io.File

/** Taskset details from the hunt editor's "add taskset"; task details, image preview, video player. */
class TasksetDetailsJobsTest : TasksetJobs() {
    @Test
    fun vipSharesATasksetLooksAtATaskAndAddsItToTheHunt() {
        val me = signIn(type = UserType.Vip)
        val tag = uid()
        // A 3x5 image, so the preview can be identified by its decoded size.
        val tree = File(app.filesDir, "tree.png").apply { outputStream().use { Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val trees = store(me, "Trees", listOf(tag), UserType.Vip, task = task("Which tree?").copy(imageUrl = Uri.fromFile(tree).toString()))
        huntFlow(create = true)
        click(R.id.clAddTaskset)
        // Tab 1 is My, where the taskset stored by this user appears.
        find<TabLayout>(R.id.tblTabs).getTabAt(1)!!.view.tap()
        tap("Trees")
        assertTrue(activity.screen() is TasksetDetailsFragment)
        listOf("Trees", "Ann", "1 " + text(R.string.label_posts), "About it", tag, "Which tree?").forEach { assertTrue(it, shows(it)) }
        // The author is a VIP, so the badge shows; store() defaults to public, so the private icon
        // stays invisible but still takes up its space.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(R.id.ivVipBadge, R.id.ivPrivateIcon).map { find<View>(it).visibility })
        // The share item becomes visible only after loading, so the test waits before using it.
        waitUntil { find<MaterialToolbar>(R.id.mtToolbar).menu.findItem(R.id.btnShare).isVisible }
        menu(R.id.btnShare)
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("https://") == true }
        // The shared link must be the deep link of the stored taskset's id.
        assertEquals(TasksetDeepLink(trees.id), sharedLink())

        tap("Which tree?")
        assertTrue(activity.screen() is TaskDetailsFragment)
        click(R.id.btnPreview)
        assertTrue(activity.screen() is ImagePreviewFragment)
        waitUntil { (find<ImageView>(R.id.pvImage).drawable as? BitmapDrawable)?.bitmap?.run { width == 3 && height == 5 } == true }
        // Two backs leave the image preview and then task details, returning to the taskset
        // details that hold Add to hunt.
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed() }
        idle()
        click(R.id.btnMain, R.id.btnAddToHunt)
        assertTrue(activity.screen() is HuntEditFragment)
        assertTrue(shows("Trees"))
    }

    @Test
    fun taskVideoPlaysOnceDownloadedAndAMissingOneIsReported() {
        signIn()
        huntFlow()
        fun open(video: File) {
            // Builds a video task whose video is the given file and opens its preview, which plays
            // the file or reports it missing.
            get<HuntRouter>().navigateTo(NavDestinations.taskDetailScreen(task().copy(imageUrl = "file:///still.png", videoUrl = Uri.fromFile(video).toString(), mediaType = MediaType.Video)))
            idle()
            click(R.id.btnPreview)
        }
        open(File(activity.filesDir, "missing.mp4"))
        // A missing file is reported in a snackbar, not by opening the player.
        waitUntil { activity.window.decorView.views().any { it.id == com.google.android.material.R.id.snackbar_text } }
        open(File(activity.filesDir, "clip.mp4").apply { writeBytes(ByteArray(100)) })
        waitUntil { activity.screen() is VideoPlayerFragment }
        val player = find<PlayerView>(R.id.pvVideoPlayer).player!!
        // The player's current item points at the file that exists.
        assertEquals("clip.mp4", player.currentMediaItem!!.playbackProperties!!.uri.lastPathSegment)
        // Back from the background, the stopped player loads the video again.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnStop(activity); callActivityOnStart(activity) }
        assertEquals(Player.STATE_BUFFERING, player.playbackState)
    }
}
