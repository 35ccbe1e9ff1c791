/*
 * Subclasses choose the Random; for example, nextBounded(5) returns getRandom().nextInt(5), a
 * value from 0 to 4.
 */
package app.random

import java.util.Random

/** A [RandomSource] that draws from the [Random] given by [getRandom]. */
abstract class RandomProviderBase : RandomSource() {
  abstract fun getRandom(): Random

  override fun nextInt(): Int = getRandom().nextInt()
  override fun nextBounded(bound: Int): Int = getRandom().nextInt(bound)
}
