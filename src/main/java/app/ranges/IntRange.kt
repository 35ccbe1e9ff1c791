@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ranges

/**
 * A range of values of type `Int`.
 */
class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean {
        // All empty ranges are equal, e.g. 1..0 equals 5..2, which is why hashCode gives -1 for
        // every empty range.
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * first + last
    }

    override val start: Int get() = first

    override val endInclusive: Int get() = last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY = IntRange(1, 0)
    }
}
