/*
 * Checks HuntRepository against the shared Firestore. Saving must store a full hunt and a short
 * summary, and deleting removes both. Private hunts appear only in the owner's list, and tag
 * filters select hunts by their taskset tags.
 */
package app.repository

import kotlinx.coroutines.runBlocking
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.hunt.toShort
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HuntRepositoryTest {
    private val repo = HuntRepository(contentStore(), mediaStore())
    private val me = user()

    @Test fun saveWritesFullAndShortCopiesAndDeleteDropsBoth() = runBlocking<Unit> {
        val hunt = hunt(me, tags = listOf("sea"))
        repo.update(hunt)
        assertEquals(hunt.route.treasures, repo.getHunt(hunt.id).route.treasures)
        assertEquals(hunt.toShort(), repo.getShortHunt(hunt.id))
        // updated is cleared so that only the remaining fields must equal the local summary.
        assertEquals(hunt.toShort(), repo.getMyHunts(me.id, emptyList()).single().copy(updated = null))
        repo.delete(hunt.id)
        assertTrue(repo.getMyHunts(me.id, emptyList()).isEmpty())
        // Once deleted, reading the full hunt throws IllegalArgumentException.
        fails<IllegalArgumentException> { repo.getHunt(hunt.id) }
    }

    @Test fun myHuntsKeepPrivateOnesThatThePublicListHides() = runBlocking<Unit> {
        val mine = hunt(me, Visibility.Private)
        val other = hunt(user())
        repo.update(mine)
        repo.update(other)
        assertEquals(listOf(mine.id), repo.getMyHunts(me.id, emptyList()).map { it.id })
        val public = repo.getVipAndPublicHunts(emptyList()).map { it.id }
        assertTrue(other.id in public && mine.id !in public)
    }

    @Test fun tagFilterMatchesShortHuntTags() = runBlocking<Unit> {
        val tag = uid()
        val hunt = hunt(me, tags = listOf(tag, "sea"))
        repo.update(hunt)
        assertEquals(listOf(hunt.id), repo.getVipAndPublicHunts(listOf(tag)).map { it.id })
        // A tag that no hunt carries leaves the owner's list empty, so tags filter getMyHunts as
        // well.
        assertTrue(repo.getMyHunts(me.id, listOf(uid())).isEmpty())
    }
}
