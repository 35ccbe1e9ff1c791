/*
 * Fills a game with two extra players written straight to the session repository. It then checks
 * the live board, stopping the hunt as its owner, the winner and the order on the final
 * scoreboard, the e-mail request flag, and the way back to the user home.
 */
package nodes.woopapp.feature.game

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.Condition
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState.Started
import nodes.woopapp.domain.model.UserType
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The live board, stopping the hunt, the final scoreboard and its e-mail. */
class BoardJobsTest : GameTest() {
    /** A player who started [seconds] ago and has found one of two treasures. */
    private fun player(name: String, type: UserType, seconds: Long) = UserSession(uid(), User(uid(), name, type), sessionTreasuresCount = 2).apply {
        // Backdates the Started condition by the given seconds and makes it the latest, so each
        // player's elapsed time is under the test's control.
        conditions += Condition(Started, DateTime.now().minusSeconds(seconds.toInt())).also { latestCondition = it }
        // Completes treasure 1 of a fresh two-post hunt, which gives the "1/2" progress on the
        // board.
        completeTreasure(hunt(TreasuresOrder.Numeric, null).route.treasures[0])
    }

    @Test
    fun liveBoardStopScoreboardEmailAndHome() {
        val (game, id) = play(hunt(TreasuresOrder.Numeric, null, null))
        runBlocking { sessions.saveUserSession(id, player("Bo", UserType.Guest, 60)); sessions.saveUserSession(id, player("Cy", UserType.User, 30)) }
        // Bo started 60 s ago and Cy 30 s ago, each with one post found; Ann has found none, hence
        // "0/2".
        waitUntil { texts(game.view(R.id.rvGamePlayers)).containsAll(listOf("Bo (guest)", "Cy", "Ann", "1/2", "0/2")) && !game.shows("Not started") }
        // Brings Cy's row into view inside the list, failing if the list cannot show it.
        ArrayList<android.view.View>().also { game.view(R.id.rvGamePlayers).findViewsWithText(it, "Cy", android.view.View.FIND_VIEWS_WITH_TEXT) }.single().reached()
        game.click(R.id.clLeaveContainer)
        confirm("Stop the hunt for every player?")
        // Bo and Cy both found one post, but Cy has played for 30 s against Bo's 60 s; the
        // expected result ranks Cy first, then Bo, then Ann with nothing found.
        waitUntil { game.screenIs("GameBoardFragment") && game.text(R.id.tvWinner) == "Cy wins!" }
        val names = listOf("Cy", "Bo (guest)", "Ann")
        assertEquals(names, texts(game.view(R.id.rvPlayers)).filter { it in names })
        game.click(R.id.btnSendEmail)
        waitUntil { ShadowToast.getTextOfLatestToast() == "The results were sent to your e-mail." }
        // The e-mail request is kept on the stored hunt session as needResultsOnEmail.
        assertTrue(runBlocking { sessions.observeHuntSession(id).first().needResultsOnEmail })
        game.click(R.id.clLeaveContainer)
        waitUntil { game.screenIs("UserHomeFragment") }
    }
}
