package bufferutil

import okio.Buffer

val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray()

/**
 * newline is the index of '\n' in this buffer. A '\r' just before it is dropped too: "ab\r\n" with
 * newline 3 returns "ab" and consumes 4 bytes.
 */
fun Buffer.readUtf8Line(newline: Long): String {
  return if (newline > 0L && this[newline - 1L] == '\r'.toByte()) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result = readUtf8(newline - 1L)
    skip(2L)
    result
  } else {
    // Read everything until '\n', then skip the '\n'.
    val result = readUtf8(newline)
    skip(1L) // '\n'
    result
  }
}
