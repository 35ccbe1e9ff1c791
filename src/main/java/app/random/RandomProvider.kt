package app.random

import java.util.Random

/** Gives access to a [Random] object kept in a [ThreadLocal]. */
class RandomProvider: RandomProviderBase() {
  /**
   * Each thread gets its own Random, created on that thread's first get().
   */
  private val implStorage = object : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
  }

  override fun getRandom(): Random = implStorage.get()
}
