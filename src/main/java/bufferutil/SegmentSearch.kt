@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bufferutil

import okio.SegmentedByteString

/**
 * Returns the index of `value` in the sorted array `ints`. If `value` is not in `ints` this
 * returns `-(i) - 1` where `i` is the position where `value` should be inserted.
 */
internal fun IntArray.binarySearch(value: Int, fromIndex: Int, toIndex: Int): Int {
  var low = fromIndex
  var high = toIndex - 1
  while (low <= high) {
    // ushr keeps mid correct even when low + high overflows Int.
    val mid = (low + high).ushr(1)
    val midVal = this[mid]
    when {
      midVal < value -> low = mid + 1
      midVal > value -> high = mid - 1
      else -> return mid // Key found.
    }
  }
  // The result is always negative here; inv() turns it back into the insertion point.
  return -low - 1 // Key not found.
}

internal fun SegmentedByteString.segment(i: Int): Int {
  // Searching i + 1 finds the first entry greater than i. With entries [3, 7]: i = 2 finds 3 at 0,
  // and i = 3 inserts at 1.
  val result = directory.binarySearch(i + 1, 0, segments.size)
  return if (result >= 0) result else result.inv()
}
