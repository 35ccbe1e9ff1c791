/*
 * Unit tests of domain rules: user-session states and play duration, editing a route's treasures,
 * choosing top players, the short hunt copy, summing treasure legs, marking editable tasksets,
 * sorting hunts by distance and GeoDistance output. All data comes from the shared fixtures, whose
 * author has id u1.
 */
package nodes.woopapp.domain.model

import app.common.GeoDistance
import hunts.sortByDistance
import nodes.woopapp.domain.model.hunt.calculateDistanceBetweenTreasure
import nodes.woopapp.domain.model.hunt.toShort
import nodes.woopapp.domain.model.paging.Page
import nodes.woopapp.domain.model.paging.setCurrentUserId
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ModelRulesTest {
    @Test
    fun userSessionKeepsTreasuresStatesAndDuration() {
        val session = UserSession("s1", author, sessionTreasuresCount = 2)
        session.completeTreasure(treasure(1, 55.0), Answer("yes", true), "yes")
        assertEquals("yes", session.completedTreasures.single().text)

        session.updateState(UserSessionState.Started)
        val started = session.latestCondition
        session.updateState(UserSessionState.Started)
        // A repeated Started state is still added as a second condition, while latestCondition
        // stays equal to the first one.
        assertEquals(2, session.conditions.size)
        assertEquals(started, session.latestCondition)
        // With no closing state, the duration is -1.
        assertEquals(-1L, session.gamePlayDurationSeconds)

        val start = DateTime(1_000L)
        session.conditions.clear()
        session.conditions += Condition(UserSessionState.Started, start)
        session.conditions += Condition(UserSessionState.Closed, start.plus(90_000L))
        // Closed 90 000 ms after Started gives 90 s.
        assertEquals(90L, session.gamePlayDurationSeconds)
        session.conditions += Condition(UserSessionState.Completed, start.plus(61_500L))
        // Once a Completed condition exists, it is used instead of Closed. It comes 61 500 ms
        // after start, which gives 61 with the milliseconds dropped.
        assertEquals(61L, session.gamePlayDurationSeconds)
    }

    @Test
    fun routeAddsRemovesAndUpdatesTreasures() {
        val route = hunt().route
        route.addTreasure(treasure(3, 55.002))
        // Removing position 1 drops tr2 and renumbers tr3 from 3 to 2.
        route.removeTreasure(1)
        assertEquals(listOf("tr1" to 1, "tr3" to 2), route.treasures.map { it.id to it.index })
        route.updateTreasure(0, treasure(9, 56.0))
        assertEquals("tr9", route.treasures[0].id)

        val copy = route.copyWithUpdatedTaskset(null)
        assertNull(copy.taskset)
        // The copy clears the taskset and every treasure's task, while the original route keeps
        // its task.
        assertEquals(listOf(null, null), copy.treasures.map { it.task })
        assertEquals(task(), route.treasures[1].task)
    }

    @Test
    fun huntTopPlayersAddTheOwnerAndShortCopyCarriesTagsAndPosters() {
        val players = listOf(player(1), player(2), player(3), player(4), player(5, owner = true))
        // Four ranked players plus an owner ranked fifth give the top three followed by the owner.
        assertEquals(listOf("p1", "p2", "p3", "p5"), hunt(players = players).top3Players.map { it.id })
        // When the owner is already in the top three, the list stays at three.
        assertEquals(3, hunt(players = listOf(player(1, owner = true)) + players.take(3)).top3Players.size)

        val short = hunt().toShort()
        assertEquals(listOf("park"), short.tags)
        assertEquals(2, short.posters)
    }

    @Test
    fun treasureLegsAreSummedInOrder() {
        val legs = mutableListOf(treasure(1, 55.0), treasure(2, 55.001), treasure(3, 55.0))
        // Two legs of 0.001 degree of latitude, about 111 m each, sum to about 222 m. A single
        // treasure gives 0.
        assertEquals(2 * 111.0, legs.calculateDistanceBetweenTreasure(), 1.0)
        assertEquals(0.0, legs.take(1).calculateDistanceBetweenTreasure(), 0.0)
    }

    @Test
    fun pageStampsTheCurrentUserOnEveryTaskset() {
        val page = Page(listOf(taskset(), taskset().copy(author = User("u2", "Bo", UserType.User))))
        page.setCurrentUserId("u1")
        // Only the taskset whose author id matches u1 becomes editable.
        assertEquals(listOf(true, false), page.items.map { it.isEditable })
    }

    @Test
    fun huntsAreSortedByDistanceFromThePoint() {
        val far = hunt().toShort().copy(id = "far", geoPoint = GeoPoint(56.0, 12.0))
        val near = hunt().toShort().copy(id = "near", geoPoint = GeoPoint(55.01, 12.0))
        val sorted = listOf(far, near).sortByDistance(GeoPoint(55.0, 12.0), "u1")
        assertEquals(listOf("near", "far"), sorted.map { it.id })
        // Both hunts come from the fixture author u1, so both are editable.
        assertEquals(listOf(true, true), sorted.map { it.isEditable })
        // A null point leaves the distance at -1.
        assertEquals(-1, listOf(near).sortByDistance(null, "u1").single().distance)
    }

    @Test
    fun geoDistanceGivesWholeMetresAndGeohash() {
        // A step of 0.01 degree of latitude gives 1112 whole metres, and a null point gives -1.
        assertEquals(1112, GeoDistance.between(GeoPoint(55.0, 12.0), GeoPoint(55.01, 12.0)))
        assertEquals(-1, GeoDistance.between(null, GeoPoint(55.0, 12.0)))
        // Geohashes come back ten characters long.
        assertEquals("u4pruydqqv", GeoDistance.getGeoHashForLocation(GeoPoint(57.64911, 10.40744)))
        assertEquals("s000000000", GeoDistance.getGeoHashForLocation(GeoPoint(0.0, 0.0)))
    }
}
