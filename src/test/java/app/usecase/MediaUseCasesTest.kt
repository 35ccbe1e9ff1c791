/*
 * Tests the upload and download use cases on Robolectric with real files. Image uploads for hunts,
 * tasksets and task media read an 8×8 PNG from the cache dir. Video uploads read content URIs:
 * `Videos` reports their MIME type, the shadow resolver supplies their bytes, and the shadow
 * metadata retriever supplies a frame only for the first clip. The download test copies a local
 * file, then reads from a one-shot socket server whose response ends early.
 */
package app.usecase

import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import app.common.Result
import app.data.store.BaseIoStore
import app.data.store.ImageStore
import app.repository.DownloadsRepository
import app.repository.MediaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nodes.woopapp.domain.model.MediaType
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.ByteArrayInputStream
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Serves the type of the test's video, as a gallery would. */
class Videos : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every URI gets "video/mp4". This is the only thing the uploads ask of this provider, and it
     * is what makes a URI under this authority count as a video.
     */
    override fun getType(uri: Uri) = "video/mp4"
    /**
     * Queries and inserts return null. Row data is never read here, because the bytes come from
     * streams registered on the shadow resolver.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/**
 * Needs the Robolectric runner: bitmaps, the content resolver and MediaMetadataRetriever all run
 * on its shadows.
 */
@RunWith(RobolectricTestRunner::class)
class MediaUseCasesTest {
    // Coil returns to the main dispatcher, which a blocked test thread would never run.
    @Before
    fun mainRunsInPlace() = Dispatchers.setMain(Dispatchers.Unconfined)

    /**
     * Undoes the main-dispatcher swap from `mainRunsInPlace`, so later test classes get the normal
     * main dispatcher.
     */
    @After
    fun reset() = Dispatchers.resetMain()

    private fun File.uri() = Uri.fromFile(this)

    @Test
    fun uploadsScaleImagesAndStoreVideosWithAThumbnail() = runBlocking {
        val me = signUp()
        // A real compressed PNG, so the image uploads have bytes they can decode and scale.
        val png = File(ctx.cacheDir, "p.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val hunt = UploadHuntImageUseCase(NoLog, io, hunts, users, ctx).uploadImage(png.uri()).value()
        val set = UploadTasksetImageUseCase(NoLog, io, tasksets, users, ctx).uploadImage(png.uri()).value()
        val upload = UploadTaskMediaUseCase(NoLog, io, MediaRepository(media), users, ctx)
        val image = upload.uploadMedia(png.uri()).value()
        // An image upload leaves `videoUrl` as the empty string.
        assertEquals(listOf(MediaType.Image, ""), listOf(image.mediaType, image.videoUrl))
        val video = Uri.parse("content://videos.test/v.mp4")
        Robolectric.setupContentProvider(Videos::class.java, "videos.test")
        // The bytes 7, 7 are the whole video. The assertion below expects the stored file to hold
        // exactly these bytes.
        shadowOf(ctx.contentResolver).registerInputStreamSupplier(video) { ByteArrayInputStream(byteArrayOf(7, 7)) }
        // Gives this one URI a frame, which is where the clip's thumbnail comes from. The `still`
        // URI below gets none.
        ShadowMediaMetadataRetriever.addFrame(ctx, video, 1_000_000L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        val clip = upload.uploadMedia(video).value()
        assertEquals(MediaType.Video, clip.mediaType)
        // `videoUrl` parses to a file path, and that file's bytes match the supplied stream byte
        // for byte.
        assertArrayEquals(byteArrayOf(7, 7), File(Uri.parse(clip.videoUrl).path!!).readBytes())
        // A video with no frame to show is stored without a thumbnail.
        val still = Uri.parse("content://videos.test/still.mp4")
        shadowOf(ctx.contentResolver).registerInputStreamSupplier(still) { ByteArrayInputStream(byteArrayOf(8)) }
        val bare = upload.uploadMedia(still).value()
        // With no frame the upload still succeeds as a Video, but `imageUrl` is empty.
        assertEquals(listOf(MediaType.Video, ""), listOf(bare.mediaType, bare.imageUrl))
        assertArrayEquals(byteArrayOf(8), File(Uri.parse(bare.videoUrl).path!!).readBytes())
        // Each value is turned to a string and parsed as a URI. Values of either type therefore
        // reduce to a file path.
        val stored = listOf(hunt.path, set.path, image.imageUrl, clip.imageUrl).map { Uri.parse(it.toString()).path!! }
        // Every stored image has the signed-in user's id in its path and is not empty.
        assertTrue(stored.all { me.id in it && File(it).length() > 0 })
    }

    @Test
    fun downloadVideoKeepsALocalCopy() = runBlocking {
        // Three known bytes, so the copy can be compared exactly.
        val source = File(ctx.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // This same store instance is queried at the end to look for a leftover file.
        val store = BaseIoStore(ctx, "videos")
        val download = DownloadVideoUseCase(NoLog, io, DownloadsRepository(store, ImageStore(ctx)))
        val local = download.downloadVideo(source.uri().toString()).value()
        assertArrayEquals(byteArrayOf(1, 2, 3), File(local.path!!).readBytes())
        // A separate path shows the bytes were copied, not the source handed back.
        assertTrue(local.path != source.path)
        // A download cut off midway leaves no file that a later call would take as the video.
        ServerSocket(0).use { server ->
            thread { server.accept().use { it.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3\r\nabc\r\n".toByteArray()) } }
            // The server accepts once and sends a 200 chunked response with one 3-byte chunk. It
            // then closes without the zero-length closing chunk, so the body ends early.
            val cut = "http://localhost:${server.localPort}/cut.mp4"
            // The cut-off body makes the download a `Result.Failure`.
            assertTrue(download.downloadVideo(cut) is Result.Failure)
            // No file is left at the local path the store would map this URL to.
            assertFalse(store.localFile(cut).exists())
        }
    }
}
