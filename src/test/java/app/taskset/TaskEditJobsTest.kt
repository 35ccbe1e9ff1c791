/*
 * Drives the task editor and media picking through the UI of a private taskset stored for the
 * signed-in user and opened from My tasksets. editor() seeds that taskset and opens its editor.
 * pickMedia opens the media sheet and returns the intent the activity started for a result. upload
 * feeds that intent back as RESULT_OK and waits for the upload progress bar to hide. Each test
 * then saves and polls the repository through mine until the stored taskset shows the change,
 * because saving finishes asynchronously.
 */
package app.taskset

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import app.media.SelectMediaOptionsSheet
import app.taskset.create.TasksetCreateFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import nodes.woopapp.R
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.TaskType
import nodes.woopapp.domain.model.Visibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.ByteArrayOutputStream
import java.io.File

/** Task editor and media picking, from the taskset editor of a stored taskset. */
class TaskEditJobsTest : TasksetJobs() {
    /**
     * A getter, so each read encodes a new 20x20 ARGB bitmap as a lossless PNG and returns fresh
     * bytes.
     */
    private val png get() = ByteArrayOutputStream().also { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /**
     * Returns the signed-in user's id for later repository checks; tapping "Birds" opens the
     * taskset and tapping its header opens the taskset editor.
     */
    private fun editor(): String {
        val me = signIn()
        store(me, "Birds", visibility = Visibility.Private)
        myTasksets()
        tap("Birds")
        click(R.id.clTaskSetHeader)
        return me
    }

    /** Opens the media sheet from the image view and picks the option; the activity the sheet starts. */
    private fun pickMedia(option: Int, image: Int = R.id.isvTaskImage, sheets: FragmentManager = activity.supportFragmentManager): Intent {
        // Tapping the image view's first child opens the sheet; the sheet is then looked up by the
        // tag "select_image" in the given manager, which is the activity's by default and the
        // screen's child manager for the taskset image.
        find<ViewGroup>(image).getChildAt(0).tap()
        (sheets.findFragmentByTag("select_image") as SelectMediaOptionsSheet).requireView().find<View>(option).tap()
        // The shadow hands out each started activity once, so the next pick reads the next intent.
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    private fun upload(pick: Intent, uri: Uri?) {
        // Delivers the result for the request that started the pick intent; the camera path passes
        // a null URI because its image goes to the intent's EXTRA_OUTPUT instead.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        waitUntil { !find<View>(R.id.pbImageProgress).isShown }
    }

    @Test
    fun newTaskNeedsQuestionAndAnswersThenSavesAsMediaAndLeavingAsksFirst() {
        val me = editor()
        click(R.id.btnMain, R.id.btnAddTasks)
        menu(R.id.btnSave)
        // A first save with an empty question stops on the question field's error.
        assertEquals(text(R.string.message_empty_field), find<TextInputLayout>(R.id.tilTaskQuestion).error)
        type(R.id.tieTaskQuestion, "Which bird?")
        click(R.id.mrbMultiple)
        menu(R.id.btnSave)
        // With multiple choice selected, a filled question is not enough: the third answer row is
        // flagged empty.
        assertEquals(text(R.string.message_empty_field), find<View>(R.id.vAddAnswer3).find<TextInputLayout>(R.id.tilAnswerOption).error)
        // The media type needs only the question, so this save closes the task editor.
        click(R.id.mrbMedia)
        menu(R.id.btnSave)
        tap("Which bird?")
        // Reopening the task shows that the media type was kept.
        assertTrue(find<RadioButton>(R.id.mrbMedia).isChecked)
        type(R.id.tieTaskQuestion, "Lost")
        // Taps the toolbar's first child to leave the task editor; yes() confirms the dialog this
        // raises, and the edit to "Lost" is dropped, as the stored question checked below shows.
        find<MaterialToolbar>(R.id.mtToolbar).getChildAt(0).tap()
        yes()
        assertTrue(activity.screen() is TasksetCreateFragment)
        menu(R.id.btnSave)
        // store() seeded one task, so the new one makes two, and it sits at index 1.
        waitUntil { mine(me).single().tasks.size == 2 }
        assertEquals(listOf("Which bird?", TaskType.Media), mine(me).single().tasks[1].let { listOf(it.question, it.type) })
    }

    @Test
    fun taskImageFromGalleryThenTaskDeleted() {
        val me = editor()
        tap("Q?")
        val pick = pickMedia(R.id.tvFromGallery)
        // The gallery pick is limited to images and videos.
        assertEquals(listOf("image/*", "video/*"), pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        upload(pick, Uri.fromFile(File(activity.filesDir, "bird.png").apply { writeBytes(png) }))
        // The first save closes the task editor and the second saves the taskset.
        menu(R.id.btnSave)
        menu(R.id.btnSave)
        waitUntil { mine(me).single().tasks.single().imageUrl.isNotEmpty() }
        assertEquals(MediaType.Image, mine(me).single().tasks.single().mediaType)
        tap("Birds")
        click(R.id.clTaskSetHeader)
        tap("Q?")
        menu(R.id.btnDelete)
        // Deleting the only task leaves a count of 0 posts on the reopened taskset.
        assertTrue(shows("0 " + text(R.string.label_posts)))
    }

    @Test
    fun taskVideoFromGalleryIsUploadedWithItsThumbnail() {
        val me = editor()
        tap("Q?")
        val pick = pickMedia(R.id.tvFromGallery)
        // The file sits under filesDir; forgetFileRoots in TasksetJobs clears FileProvider's
        // cached roots, so the URI resolves against this test's folder.
        val file = File(activity.filesDir, "captured_pictures/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100)) }
        val uri = FileProvider.getUriForFile(activity, "nodes.woopapp.fileprovider", file)
        // Lets the content resolver open the FileProvider URI; the 100 bytes are not real video
        // data.
        shadowOf(activity.contentResolver).registerInputStream(uri, file.inputStream())
        // MediaMetadataRetriever times are in microseconds, so the frame sits at one second; the
        // thumbnail made from it is what sets imageUrl at the end of the test.
        ShadowMediaMetadataRetriever.addFrame(activity, uri, 1_000_000, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))
        upload(pick, uri)
        menu(R.id.btnSave)
        menu(R.id.btnSave)
        waitUntil { mine(me).single().tasks.single().videoUrl.isNotEmpty() }
        val task = mine(me).single().tasks.single()
        assertEquals(MediaType.Video, task.mediaType)
        assertTrue(task.imageUrl.isNotEmpty())
    }

    @Test
    fun tasksetImageFromCamera() {
        val me = editor()
        // Without the camera permission, the Take picture option would not start the capture
        // intent this test reads.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val capture = pickMedia(R.id.tvTakePicture, R.id.isvTasksetImage, activity.screen()!!.childFragmentManager)
        // Writes the PNG to the output URI that the capture intent names, as a camera would, so
        // the result itself carries no data URI.
        shadowOf(activity.contentResolver).registerInputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), png.inputStream())
        upload(capture, null)
        // The taskset image sits in the taskset editor itself, so one save is enough.
        menu(R.id.btnSave)
        waitUntil { mine(me).single().image.isNotEmpty() }
    }
}
