package app.util.sequence

import java.util.concurrent.atomic.AtomicReference

/**
 * Wrap a Sequence yielding the elements of the original sequence, but ensure it can be iterated only once.
 */
internal class ConstrainedSequence<T>(sequence: Sequence<T>) : Sequence<T> {

    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence) // null once iteration started

    /**
     * getAndSet claims the sequence atomically, so only one caller gets an iterator. Later calls
     * throw IllegalStateException.
     */
    override fun iterator(): Iterator<T> = checkNotNull(sequenceRef.getAndSet(null)) {
        "This sequence can be consumed only once."
    }.iterator()
}
