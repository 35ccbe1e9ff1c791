/*
 * Declares an int source with plain and bounded draws; the companion is itself a source and
 * forwards both calls to one instance from RandomFactory.create().
 */
package app.random

import app.util2.RandomFactory
import java.io.Serializable

abstract class RandomSource {
  abstract fun nextInt(): Int
  abstract fun nextBounded(bound: Int): Int

  /** Delegates every call to the default source. */
  companion object Default : RandomSource(), Serializable {
    private val default: RandomSource = RandomFactory.create()

    override fun nextInt(): Int = default.nextInt()
    override fun nextBounded(bound: Int): Int = default.nextBounded(bound)
  }
}
