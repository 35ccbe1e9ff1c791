package app.ranges

/**
 * Restricts the given value to be within the specified range with minimum and maximum values.
 * @throws IllegalArgumentException if the range is empty, that is, if [minimumValue] is greater than [maximumValue].
 */
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Empty bounds are rejected before the receiver is compared, so the call fails whatever the
    // value is.
    if (minimumValue > maximumValue)
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue)
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}


/**
 * A NaN receiver fails both comparisons and is returned unchanged; NaN bounds never throw.
 */
fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue)
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}


/**
 * Counts down by one, e.g. 5 downTo 2 yields 5, 4, 3, 2.
 */
infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}


inline infix fun Int.until(to: Int): IntRange {
    // to - 1 would wrap to Int.MAX_VALUE for Int.MIN_VALUE, so that case returns EMPTY; 3 until 3
    // gives 3..2, also empty.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}


fun max(a: Int, b: Int): Int = if (a >= b) a else b

/** Returns the larger of two values. */
fun max(a: Long, b: Long): Long = if (a >= b) a else b


/**
 * With NaN, the result depends on order: min(NaN, 1.0) is NaN, min(1.0, NaN) is 1.0.
 */
fun min(a: Double, b: Double): Double = if (a > b) b else a

/** Returns the smaller of two values. */
fun min(a: Int, b: Int): Int = if (a <= b) a else b

/** Returns the smaller of two values.*/
fun min(a: Long, b: Long): Long = if (a <= b) a else b
