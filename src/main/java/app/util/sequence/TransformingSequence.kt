/*
 * Lazily maps each element of a wrapped sequence through transformer as it is iterated, using a
 * fresh source iterator for each iteration.
 */
package app.util.sequence

class TransformingSequence<T, R>(
        private val sequence: Sequence<T>,
        private val transformer: (T) -> R) : Sequence<R> {

    private inner class TransformingIterator : Iterator<R> {
        val sourceIterator: Iterator<T> = sequence.iterator()
        override fun hasNext() = sourceIterator.hasNext()
        override fun next() = transformer(sourceIterator.next())
    }

    override fun iterator() : Iterator<R> = TransformingIterator()
}
