/*
 * Round-trip tests of the Firestore document classes: each fixture object is turned into its
 * Firebase form and back, then compared. Fields the conversion does not keep are set aside before
 * comparing. updated is reset to null, a hunt's route and a session's hunt are replaced with the
 * originals, and user-session timestamps are compared only to the whole second. The user document
 * stores its type as a lower-case string.
 */
package nodes.woopapp.data.model

import nodes.woopapp.domain.model.Answer
import nodes.woopapp.domain.model.HuntSession
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.author
import nodes.woopapp.domain.model.hunt
import nodes.woopapp.domain.model.hunt.toShort
import nodes.woopapp.domain.model.player
import nodes.woopapp.domain.model.taskset
import nodes.woopapp.domain.model.treasure
import org.junit.Assert.assertEquals
import org.junit.Test

class FirebaseModelsTest {
    @Test
    fun everyDocumentKindSurvivesARoundTrip() {
        val ts = taskset()
        assertEquals(ts, FirebaseTaskset.from(ts).toTaskset().copy(updated = null))

        val hunt = hunt(players = listOf(player(1)))
        val backHunt = FirebaseHunt.from(hunt).toHunt()
        // The route is taken from the original here, and only its treasures are compared on the
        // next line.
        assertEquals(hunt, backHunt.copy(updated = null, route = hunt.route))
        assertEquals(hunt.route.treasures, backHunt.route.treasures)

        val short = hunt.toShort()
        assertEquals(short, FirebaseShortHunt.from(short).toShortHunt().copy(updated = null))

        val session = HuntSession("hs1", hunt, isActive = true, owner = author, needResultsOnEmail = true, gamePin = "123456")
        assertEquals(session, FirebaseHuntSession.from(session).toHuntSession().copy(hunt = hunt))

        val userSession = UserSession("u1", author, sessionTreasuresCount = 2)
        userSession.updateState(UserSessionState.Started)
        userSession.completeTreasure(treasure(1, 55.0), Answer("yes", true), "yes")
        val back = FirebaseUserSession.fromUserSession(userSession).toUserSession()
        assertEquals(userSession.conditions, back.conditions)
        assertEquals(UserSessionState.Started, back.latestCondition.state)
        assertEquals(userSession.completedTreasures.map { it.treasure to it.answer },
            back.completedTreasures.map { it.treasure to it.answer })
        // Timestamps match only to the second, so both sides are divided by 1000.
        assertEquals(userSession.latestCondition.timestamp.millis / 1000, back.latestCondition.timestamp.millis / 1000)

        val user = FirebaseUserFull.create("u9", "Vic", UserType.Vip)
        // The Vip type is stored as the string "vip".
        assertEquals("vip", user.type)
        assertEquals(nodes.woopapp.domain.model.User("u9", "Vic", UserType.Vip), user.toUser())
    }
}
