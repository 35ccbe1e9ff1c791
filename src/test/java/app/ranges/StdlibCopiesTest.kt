/*
 * Checks the project's range, progression, clamping, sequence, I/O, suppressed-exception and
 * random helpers against standard Kotlin results.
 */
package app.ranges

import app.random.RandomSource
import app.util.io.copyTo
import app.util.io.getExtension
import app.util.sequence.TransformingSequence
import app.util.sequence.asSequence
import app.util2.progressionLastElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

class StdlibCopiesTest {
    @Test fun rangesAndProgressions() {
        assertEquals(listOf(1, 2, 3), IntRange(1, 3).toList())
        assertEquals(listOf(5, 4, 3), (5 downTo 3).toList())
        assertEquals(IntRange(0, 2), 0 until 3)
        // An end below the start gives the shared EMPTY instance, not just an equal empty range.
        assertSame(IntRange.EMPTY, 0 until Int.MIN_VALUE)
        assertEquals(listOf(6, 3, 0), IntProgressionIterator(6, 0, -3).asSequence().toList())
        // From 0 up to 10 in steps of 3, the last element reached is 9.
        assertEquals(9, progressionLastElement(0, 10, 3))
    }

    @Test fun coerceInClampsAndRejectsEmptyBounds() {
        assertEquals(3, 9.coerceIn(1, 3))
        assertTrue(runCatching { 2.coerceIn(3, 1) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test fun sequences() {
        val once = listOf(1, 2).iterator().asSequence()
        assertEquals(listOf(2, 4), TransformingSequence(once) { it * 2 }.toList())
        // A sequence backed by an iterator can be consumed once, so the second toList throws.
        assertTrue(runCatching { once.toList() }.exceptionOrNull() is IllegalStateException)
    }

    @Test fun streamCopyAndFileExtension() {
        val out = ByteArrayOutputStream()
        // 10000 bytes through a 4096-byte buffer take three reads (4096, 4096, 1808); the return
        // value is their total.
        assertEquals(10000L, ByteArrayInputStream(ByteArray(10000)).copyTo(out, 4096))
        assertEquals(10000, out.size())
        // Only the text after the last dot counts, so a.tar.gz gives gz.
        assertEquals("gz", File("a.tar.gz").getExtension())
    }

    @Test fun platformHelpers() {
        val cause = Exception()
        app.util2.ThrowableSuppressor().addSuppressed(cause, Exception("a"))
        app.util3.ThrowableSuppressor().addSuppressed(cause, Exception("b"))
        assertEquals(listOf("a", "b"), cause.suppressed.map { it.message })
        assertTrue(RandomSource.nextBounded(5) in 0..4)
    }
}
