/*
 * Runs ContentRepository, HuntRepository, MediaRepository and DynamicLinksRepository against the
 * default Firebase instances under Robolectric. Firestore documents written here must come back as
 * categories and HTML content. Uploads must give URIs that the content resolver can read. A
 * created share link must resolve back to its taskset.
 */
package app.repository

import android.content.Intent
import app.data.store.DynamicLinksStore
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import nodes.woopapp.domain.model.Category
import nodes.woopapp.domain.model.Content
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.HtmlContentType

@RunWith(RobolectricTestRunner::class)
class ContentAndMediaTest {
    private val db = FirebaseFirestore.getInstance()
    private val content = ContentRepository(contentStore())

    @Test fun categoriesComeInIndexOrder() = runBlocking<Unit> {
        // Categories come from this collection and are expected sorted by the index field, so b
        // (index 1) comes before a (index 2).
        val items = "v1/denmark/generic/categories_da-DK/items"
        db.document("$items/a").set(mapOf("index" to 2, "title" to "Sea", "tags" to listOf("sea")))
        db.document("$items/b").set(mapOf("index" to 1, "title" to "Wood", "tags" to listOf("wood", "tree")))
        // The title filter drops categories written elsewhere to the same collection.
        assertEquals(listOf(Category("Wood", listOf("wood", "tree")), Category("Sea", listOf("sea"))),
            content.getCategories().filter { it.title in listOf("Wood", "Sea") })
    }

    @Test fun htmlContentIsReadByType() = runBlocking<Unit> {
        db.document("v1/denmark/generic/terms_and_conditions_da-DK")
            .set(mapOf("content" to "<p>Terms</p>", "documentType" to "terms", "language" to "da-DK"))
        // TermsAndConditions reads the terms_and_conditions_da-DK document, whose three fields
        // fill Content in order.
        assertEquals(Content("<p>Terms</p>", "terms", "da-DK"), content.getContent(HtmlContentType.TermsAndConditions))
    }

    @Test fun uploadsGiveUrisThatReadBack() = runBlocking<Unit> {
        val bytes = byteArrayOf(1, 2, 3)
        val image = HuntRepository(contentStore(), mediaStore()).uploadImage(uid(), bytes, "a.jpg")
        // The image URI returned by uploadImage is the video's source, so reading the video back
        // must give the original three bytes.
        val video = MediaRepository(mediaStore()).uploadVideo(uid(), image, "v.mp4")
        assertArrayEquals(bytes, RuntimeEnvironment.getApplication().contentResolver.openInputStream(video)!!.readBytes())
    }

    @Test fun premadeHuntImagesAreListed() = runBlocking<Unit> {
        FirebaseStorage.getInstance().reference.child("hunt/premade_images/p.png").putBytes(byteArrayOf(1))
        assertTrue(HuntRepository(contentStore(), mediaStore()).getImages().single().endsWith("premade_images/p.png"))
    }

    @Test fun shareLinkLeadsBackToTaskset() = runBlocking<Unit> {
        val taskset = taskset(user())
        val short = DynamicLinksRepository(DynamicLinksStore()).createDeepLink(taskset).shortLink!!
        // The short link is expanded through FirebaseDynamicLinks, and the result must have path
        // /taskset with the taskset id as tasksetId.
        val link = FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, short)).await()!!.link
        assertEquals("/taskset" to taskset.id, link.path to link.getQueryParameter("tasksetId"))
    }
}
