/*
 * Each call builds a new ThrowableSuppressor and returns the RandomSource from its createDelegate.
 */
package app.util2

import app.random.RandomSource

object RandomFactory {
	fun create(): RandomSource = ThrowableSuppressor().createDelegate()
}
