/*
 * Finds the last element that a stepped integer range reaches, keeping modulo results
 * non-negative.
 */
package app.util2

fun differenceModulo(a: Int, b: Int, c: Int): Int {
	return mod(mod(a, c) - mod(b, c), c)
}

fun progressionLastElement(start: Int, end: Int, step: Int): Int = when {
	// Example: start 1, end 9, step 3 gives 9 minus differenceModulo 2, which is 7.
	step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
	step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
	else -> throw IllegalArgumentException("Step is zero.")
}

// Remainder moved into the divisor's range when negative
fun mod(a: Int, b: Int): Int {
	val remainder = a % b
	return if (remainder < 0) remainder + b else remainder
}
