package app.ranges

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(first: Int, last: Int, step: Int) : IntIterator() {
    /**
     * Once next equals finalElement it is never advanced again, so a progression ending at
     * Int.MAX_VALUE stops without overflowing.
     */
    private val finalElement = last
    private var hasNext = if (step > 0) first <= last else first >= last
    private val step = step
    /**
     * For an empty progression, next starts at finalElement with hasNext false, so the first
     * nextInt() throws.
     */
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
