/*
 * Tests okio internals, reached by suppressing the visibility errors: reading a line that ends in
 * CRLF or LF, the hex digit tables, mapping a code point count to a UTF-16 char index, writing
 * part of a ByteString, and finding which segment holds a byte index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bufferutil

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.SegmentedByteString
import org.junit.Assert.assertEquals
import org.junit.Test

class BufferUtilTest {
    @Test fun readsLinesWithAndWithoutCarriageReturn() {
        val buffer = Buffer().writeUtf8("ab\r\ncd\n")
        // The argument is the index of '\n'. For "ab\r\n" that is 3, and the '\r' before it is
        // dropped as well.
        assertEquals("ab", buffer.readUtf8Line(3))
        assertEquals("cd", buffer.readUtf8Line(2))
        assertEquals(0L, buffer.size)
    }

    @Test fun hexDigits() {
        assertEquals(11, parseHexDigit(HEX_DIGIT_CHARS[11]))
        assertEquals(15, parseHexDigit('F'))
        assertEquals('c'.code.toByte(), HEX_DIGIT_BYTES[12])
    }

    @Test fun codePointToCharIndex() {
        val bytes = "a\u00e9\uD83D\uDE00b".encodeToByteArray()
        // 'a', 'é' and the emoji are 1 + 1 + 2 UTF-16 chars, so three code points end at char
        // index 4.
        assertEquals(4, codePointToCharIndex(bytes, 3))
        // A leading byte 1 makes the lookup give -1 instead of an index.
        assertEquals(-1, codePointToCharIndex(byteArrayOf(1, 'a'.code.toByte()), 1))
    }

    @Test fun writesByteStringRange() {
        val buffer = Buffer()
        "hello".encodeUtf8().commonWrite(buffer, 1, 3)
        assertEquals("ell", buffer.readUtf8())
    }

    @Test fun findsSegmentOfByte() {
        val snapshot = Buffer().write(ByteArray(10000)).snapshot() as SegmentedByteString
        // 10000 bytes span two 8192-byte segments. Index 8191 is the last byte of segment 0, and
        // 8192 is the first byte of segment 1.
        assertEquals(0, snapshot.segment(8191))
        assertEquals(1, snapshot.segment(8192))
    }
}
