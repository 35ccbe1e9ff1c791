package app.util.sequence

/**
 * Wraps this iterator as a [Sequence] and ensures it can be iterated only once.
 */
fun <T> Iterator<T>.asSequence(): Sequence<T> = object : Sequence<T> {
    // Returns the same iterator every time, so a second pass would be empty. constrainOnce makes
    // it an error instead.
    override fun iterator(): Iterator<T> = this@asSequence
}.constrainOnce()


/**
 * Wrap a [Sequence] yielding the elements of the original sequence, but ensure that it can be iterated only once.
 */
internal fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    return if (this is ConstrainedSequence<T>) this else ConstrainedSequence(this)
}
