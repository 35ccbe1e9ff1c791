package bufferutil

import okio.Buffer
import okio.ByteString

val HEX_DIGIT_CHARS =
  charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

fun codePointToCharIndex(bs: ByteArray, i: Int) = bs.utf8CodePointToCharIndex(i)

fun ByteString.commonWrite(buffer: Buffer, offset: Int, byteCount: Int) {
  buffer.write(toByteArray(), offset, byteCount)
}

/**
 * Accepts both letter cases; anything else throws, including an empty or whitespace char.
 */
fun parseHexDigit(c: Char): Int {
  return when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
  }
}

/**
 * Returns the number of UTF-16 chars that precede the code point at [index], or -1 if a control
 * char, a replacement char or malformed UTF-8 is met before reaching it.
 */
fun ByteArray.utf8CodePointToCharIndex(index: Int): Int {
  var charIndex = 0
  var utf8Index = 0
  var codePointIndex = 0
  while (utf8Index < size) {
    val b0 = this[utf8Index].toInt()
    // 0xxxxxxx: One byte char.
    if (b0 >= 0) {
      // The match is checked before validation, so the code point at index is never itself
      // rejected.
      if (codePointIndex++ == index) return charIndex

      if (!isValidCodePoint(b0)) return -1

      charIndex += if (b0 < 0x10000) 1 else 2 // 2 chars encoded if they are surrogate pairs.
      utf8Index++

      // Consume the following one byte chars in a tight loop.
      while (utf8Index < size && this[utf8Index] >= 0) {
        val c = this[utf8Index++].toInt()
        if (codePointIndex++ == index) return charIndex

        if (!isValidCodePoint(c)) return -1

        charIndex += if (c < 0x10000) 1 else 2 // 2 chars encoded if they are surrogate pairs.
      }

      // 110xxxxx 10xxxxxx: 2 bytes char.
    } else if (b0 shr 5 == -0x2) {
      // A truncated or malformed sequence still gives charIndex if it starts exactly at index,
      // since everything before it was counted.
      if (size <= utf8Index + 1) return if (codePointIndex == index) charIndex else -1

      val b1 = this[utf8Index + 1].toInt()
      if ((b1 and 0xc0) != 0x80) return if (codePointIndex == index) charIndex else -1

      // The constant cancels the sign extension and marker bits. For C3 A9: (0xFFFFFFA9 xor
      // 0x0F80) xor 0xFFFFF0C0 = 0xE9.
      val codePoint = b1 xor 0x0f80 xor (b0 shl 6)

      // Overlong encoding.
      if (codePoint < 0x80) return if (codePointIndex == index) charIndex else -1

      if (codePointIndex++ == index) return charIndex

      if (!isValidCodePoint(codePoint)) return -1

      charIndex += if (codePoint < 0x10000) 1 else 2 // 2 chars encoded if they are surrogate pairs.
      utf8Index += 2

      // 1110xxxx 10xxxxxx 10xxxxxx
    } else if (b0 shr 4 == -0x2) {
      if (size <= utf8Index + 2) return if (codePointIndex == index) charIndex else -1

      val b1 = this[utf8Index + 1].toInt()
      if ((b1 and 0xc0) != 0x80) return if (codePointIndex == index) charIndex else -1

      val b2 = this[utf8Index + 2].toInt()
      if ((b2 and 0xc0) != 0x80) return if (codePointIndex == index) charIndex else -1

      // Same trick as the two-byte case, over three bytes.
      val codePoint = b2 xor -0x01e080 xor (b1 shl 6) xor (b0 shl 12)

      // Overlong encoding.
      if (codePoint < 0x800) return if (codePointIndex == index) charIndex else -1

      // Surrogate.
      if (codePoint in 0xd800..0xdfff) return if (codePointIndex == index) charIndex else -1

      if (codePointIndex++ == index) return charIndex

      if (!isValidCodePoint(codePoint)) return -1

      charIndex += if (codePoint < 0x10000) 1 else 2 // 2 chars encoded if they are surrogate pairs.
      utf8Index += 3

      // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
    } else if (b0 shr 3 == -0x2) {
      if (size <= utf8Index + 3) return if (codePointIndex == index) charIndex else -1

      val b1 = this[utf8Index + 1].toInt()
      if ((b1 and 0xc0) != 0x80) return if (codePointIndex == index) charIndex else -1

      val b2 = this[utf8Index + 2].toInt()
      if ((b2 and 0xc0) != 0x80) return if (codePointIndex == index) charIndex else -1

      val b3 = this[utf8Index + 3].toInt()
      if ((b3 and 0xc0) != 0x80) return if (codePointIndex == index) charIndex else -1

      val codePoint = b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12) xor (b0 shl 18)

      // Beyond the Unicode range.
      if (codePoint > 0x10ffff) return if (codePointIndex == index) charIndex else -1

      // Surrogate.
      if (codePoint in 0xd800..0xdfff) return if (codePointIndex == index) charIndex else -1

      // Overlong encoding.
      if (codePoint < 0x10000) return if (codePointIndex == index) charIndex else -1

      if (codePointIndex++ == index) return charIndex

      if (!isValidCodePoint(codePoint)) return -1

      charIndex += if (codePoint < 0x10000) 1 else 2 // 2 chars encoded if they are surrogate pairs.
      utf8Index += 4

    } else {
      return if (codePointIndex == index) charIndex else -1 // Invalid UTF-8.
    }
  }
  // An index at or past the last code point returns the total UTF-16 length.
  return charIndex
}

/**
 * '\n' and '\r' are allowed; every other C0 or C1 control and U+FFFD is rejected.
 */
private fun isValidCodePoint(codePoint: Int): Boolean {
  // C0 & C1 control char.
  if ((codePoint in 0x0000..0x001f || codePoint in 0x007f..0x009f) &&
    codePoint != '\n'.toInt() &&
    codePoint != '\r'.toInt()
  ) return false

  return codePoint != 0xfffd // REPLACEMENT_CHARACTER.
}
