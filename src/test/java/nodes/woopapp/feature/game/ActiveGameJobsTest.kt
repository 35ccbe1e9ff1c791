/*
 * Plays a started hunt on the map screen under both treasure orders. With random order the player
 * chooses posts by tapping markers, gets a vibrating dialog at a post without a task, and answers
 * a multiple-choice task wrongly. With numeric order the next post is chosen for the player, and a
 * typed answer and the image and video previews run in turn. Each test ends by reading the stored
 * user session to check which answers were saved.
 */
package nodes.woopapp.feature.game

import android.os.Vibrator
import android.view.ViewGroup
import app.hunt.CompletableTreasure
import nodes.woopapp.R
import nodes.woopapp.domain.model.Answer
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.TaskType
import nodes.woopapp.domain.model.TreasuresOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The active game on the map and its tasks. */
class ActiveGameJobsTest : GameTest() {
    @Test
    fun randomOrderTapArriveAnswerAndFinish() {
        // Post 1 carries a multiple-choice task and post 2 carries none, so arriving at post 2
        // shows only a dialog.
        val (game, id) = play(hunt(TreasuresOrder.Random, task(TaskType.Multiple), null))
        // Standing 0.0005° north of post 1 puts the user halfway to post 2, which lies 0.001°
        // north of post 1.
        locate(1, 0.0005)
        waitUntil { game.text(R.id.tvSubtitle) == "Select the next post" }
        game.map().click(game.map().treasure(2))
        // Post 2 is 0.0005° of latitude away, about 55.6 m, which is shown rounded as 56 m.
        waitUntil { game.text(R.id.tvSubtitle) == "Next post: 56 m" }
        locate(2)
        waitUntil { dialog()?.let { texts(it).containsAll(listOf("Post 2", "Hurry on, Ann")) } == true }
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java)
        // Arrival also vibrates the device, and the shadow reports the last duration, 500 ms.
        assertEquals(500L, shadowOf(vibrator).milliseconds)
        dialog()!!.click(R.id.btnContinue)
        waitUntil { (game.map().treasure(2).tag as CompletableTreasure).completed }
        game.map().click(game.map().treasure(1))
        locate(1)
        waitUntil { game.screenIs("GameTaskFragment") }
        (game.view(R.id.llAnswerOptions) as ViewGroup).getChildAt(1).tap()
        waitUntil { dialog()?.let { "Well found" in texts(it) } == true }
        confirm("Wrong answer. The right one is Here", R.id.btnContinue)
        waitUntil { game.screenIs("ActiveGameFragment") && game.view(R.id.vCompleted).isShown }
        waitUntil { texts(game.view(R.id.rvGamePlayers)).containsAll(listOf("Ann", "1/2")) && !game.shows("Not started") }
        assertNull(dialog())
        // Post 2 was completed first and had no task, so its answer is null; post 1 stores the
        // chosen wrong answer with its false flag.
        assertEquals(listOf(null, Answer("There", false)), stored(id, signedIn()).completedTreasures.map { it.answer })
    }

    @Test
    fun numericOrderTypedAnswerMediaAndPreviews() {
        // The clip is a real temporary file, so the video player gets a file URI it can read.
        val video = File.createTempFile("clip", ".mp4").apply { writeText("clip") }.toURI().toString()
        // Post 1 asks for a typed answer and has an image; post 2 is a video task with a
        // thumbnail.
        val (game, id) = play(hunt(TreasuresOrder.Numeric, task(TaskType.Single, image = "file:///img.png"),
            task(TaskType.Media, MediaType.Video, "file:///thumb.png", video)))
        waitUntil { game.shows("Post 1 is selected") }
        locate(1)
        waitUntil { game.screenIs("GameTaskFragment") && game.text(R.id.tvTaskQuestion) == "Where?" }
        // A Single task shows the text field and hides the answer options.
        assertTrue(game.view(R.id.tilAnswer).isShown && !game.view(R.id.llAnswerOptions).isShown)
        game.type(R.id.tieAnswer, "Under the tree")
        game.click(R.id.btnPreview)
        waitUntil { game.screenIs("ImagePreviewFragment") }
        game.onBackPressed()
        waitUntil { game.screenIs("GameTaskFragment") }
        game.click(R.id.btnContinue)
        waitUntil { game.shows("Post 2 is selected") }
        locate(2)
        waitUntil { game.screenIs("GameTaskFragment") && game.text(R.id.tvTreasureNumber) == "Post 2" }
        // A media task shows no answer field, only the Continue button.
        assertTrue(!game.view(R.id.tilAnswer).isShown && game.view(R.id.btnContinue).isShown)
        game.click(R.id.btnPreview)
        waitUntil { game.screenIs("VideoPlayerFragment") }
        game.onBackPressed()
        waitUntil { game.screenIs("GameTaskFragment") }
        game.click(R.id.btnContinue)
        waitUntil { game.screenIs("ActiveGameFragment") && game.view(R.id.vCompleted).isShown }
        // Post 2 saved no typed text, and orEmpty reads its null as "".
        assertEquals(listOf("Under the tree", ""), stored(id, signedIn()).completedTreasures.map { it.text.orEmpty() })
    }
}
