/*
 * Adds exception to cause's suppressed list by calling Throwable's addSuppressed through
 * reflection; the call does nothing when no such method was found. It also supplies a
 * RandomProvider as the default RandomSource, and subclasses can override both members.
 */
package app.util2

import app.random.RandomProvider
import app.random.RandomSource
import java.lang.reflect.Method

open class ThrowableSuppressor {
	// Throwable's suppression methods, looked up by reflection
	object SuppressMethods {
		@JvmField
		val addSuppressedMethod: Method?
		@JvmField
		val getSuppressedMethod: Method?

		init {
			var addSuppressed: Method? = null
			var getSuppressed: Method? = null

			Throwable::class.java.methods.forEach {
				// The first public method with this name whose last parameter type is Throwable is
				// kept.
				if (addSuppressed == null && it.name == "addSuppressed" && it.parameterTypes.last() == Throwable::class.java) {
					addSuppressed = it
				}
				if (getSuppressed == null && it.name == "getSuppressed") {
					getSuppressed = it
				}
			}
			addSuppressedMethod = addSuppressed
			getSuppressedMethod = getSuppressed
		}
	}

	open fun addSuppressed(cause: Throwable, exception: Throwable) {
		SuppressMethods.addSuppressedMethod?.invoke(cause, exception)
	}

	open fun createDelegate(): RandomSource = RandomProvider()
}
