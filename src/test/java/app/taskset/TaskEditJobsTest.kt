package app.taskset

import android.Manifest
import android.app.Activity
import android.provider.MediaStore
import androidx.fragment.app.FragmentManager
import java.io.ByteArrayOutputStream
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.media.SelectMediaOptionsSheet
import app.repository.TasksetRepository
import app.taskset.create.TasksetCreateFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.paging.Page
import nodes.woopapp.feature.settings.SettingsFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import androidx.core.content.FileProvider
import taskedit.TaskEditFragment
import java.io.File

/** Task editor, opened from the taskset editor. */
class TaskEditJobsTest : TasksetJobs() {
    private fun FragmentActivity.menu(id: Int) = find<MaterialToolbar>(R.id.mtToolbar).menu.performIdentifierAction(id, 0)

    private fun FragmentActivity.pickMedia(option: Int, image: Int = R.id.isvTaskImage, sheets: FragmentManager = supportFragmentManager): Intent {
        find<ViewGroup>(image).getChildAt(0).performClick()
        idle()
        (sheets.findFragmentByTag("select_image") as SelectMediaOptionsSheet).requireView().find<View>(option).performClick()
        return shadowOf(this).nextStartedActivityForResult.intent
    }

    /** The taskset editor on a stored taskset of the signed-in user, through My tasksets. */
    private fun editor(): Pair<FragmentActivity, String> {
        val me = signIn("Ann")
        runBlocking { get<TasksetRepository>().insert(me, taskset(me, "Birds", visibility = Visibility.Private)) }
        val activity = start(Intent(RuntimeEnvironment.getApplication(), SettingsFlowActivity::class.java)) as FragmentActivity
        get<app.navigation.HuntRouter>().navigateTo(app.navigation.NavDestinations.myTasksetsContainerScreen)
        waitUntil { activity.window.decorView.hasText("Birds") }
        activity.window.decorView.withText("Birds").row().performClick()
        idle()
        activity.find<View>(R.id.clTaskSetHeader).performClick()
        idle()
        return activity to me
    }

    private fun saved(me: String) = runBlocking { get<TasksetRepository>().getMyTasksets(Page<Any>(listOf()), me, listOf()).items.single() }

    private fun savedTasks(me: String) = saved(me).tasks

    @Test
    fun newTaskNeedsQuestionAndAnswersAndLeavingAsksFirst() {
        val (activity, _) = editor()
        activity.find<View>(R.id.btnAddTasks).find<View>(R.id.btnMain).performClick()
        idle()
        activity.menu(R.id.btnSave)
        idle()
        assertEquals(text(R.string.message_empty_field), activity.find<TextInputLayout>(R.id.tilTaskQuestion).error)
        activity.find<EditText>(R.id.tieTaskQuestion).setText("Which bird?")
        activity.find<View>(R.id.mrbMultiple).performClick()
        activity.menu(R.id.btnSave)
        idle()
        assertEquals(text(R.string.message_empty_field), activity.find<View>(R.id.vAddAnswer3).find<TextInputLayout>(R.id.tilAnswerOption).error)
        activity.find<MaterialToolbar>(R.id.mtToolbar).getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.screen() is TasksetCreateFragment)
        assertTrue(activity.window.decorView.hasText("1 " + text(R.string.label_posts)))
    }

    @Test
    fun taskImageFromGalleryIsUploadedAndSaved() {
        val (activity, me) = editor()
        activity.window.decorView.withText("Q?").row().performClick()
        idle()
        assertTrue(activity.screen() is TaskEditFragment)
        val pick = activity.pickMedia(R.id.tvFromGallery)
        assertEquals(listOf("image/*", "video/*"), pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        val file = File(activity.filesDir, "bird.png")
        file.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil { !activity.find<View>(R.id.pbImageProgress).isShown }
        activity.menu(R.id.btnSave)
        idle()
        activity.menu(R.id.btnSave)
        waitUntil { savedTasks(me).single().imageUrl.isNotEmpty() }
        assertEquals(MediaType.Image, savedTasks(me).single().mediaType)
    }

    @Test
    fun taskVideoFromGalleryIsUploadedWithItsThumbnail() {
        val (activity, me) = editor()
        activity.window.decorView.withText("Q?").row().performClick()
        idle()
        val pick = activity.pickMedia(R.id.tvFromGallery)
        val file = File(activity.filesDir, "captured_pictures/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100)) }
        val uri = FileProvider.getUriForFile(activity, "nodes.woopapp.fileprovider", file)
        shadowOf(activity.contentResolver).registerInputStream(uri, file.inputStream())
        ShadowMediaMetadataRetriever.addFrame(activity, uri, 1_000_000, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        waitUntil { !activity.find<View>(R.id.pbImageProgress).isShown }
        activity.menu(R.id.btnSave)
        idle()
        activity.menu(R.id.btnSave)
        waitUntil { savedTasks(me).single().videoUrl.isNotEmpty() }
        val task = savedTasks(me).single()
        assertEquals(MediaType.Video, task.mediaType)
        assertTrue(task.imageUrl.isNotEmpty())
    }

    @Test
    fun tasksetImageFromCameraIsUploaded() {
        val (activity, me) = editor()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val capture = activity.pickMedia(R.id.tvTakePicture, R.id.isvTasksetImage, activity.screen()!!.childFragmentManager)
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity.contentResolver).registerInputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), photo.toByteArray().inputStream())
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, Intent())
        waitUntil { !activity.find<View>(R.id.pbImageProgress).isShown }
        activity.menu(R.id.btnSave)
        waitUntil { saved(me).image.isNotEmpty() }
    }

    @Test
    fun deletedTaskLeavesTheTaskset() {
        val (activity, _) = editor()
        activity.window.decorView.withText("Q?").row().performClick()
        idle()
        activity.menu(R.id.btnDelete)
        idle()
        assertTrue(activity.window.decorView.hasText("0 " + text(R.string.label_posts)))
    }
}
