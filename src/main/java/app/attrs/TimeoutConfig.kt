package app.attrs

import java.util.concurrent.TimeUnit

object TimeoutConfig {

	/**
	 * All values are milliseconds, converted once from seconds.
	 */
	val shortTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(5)

	val longTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(60)

	val pollIntervalMillis: Long = TimeUnit.SECONDS.toMillis(1)
}
