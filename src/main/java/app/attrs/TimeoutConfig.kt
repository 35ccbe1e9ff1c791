/*
 * Holds fixed durations in milliseconds: a five-second reload period, sixty-second button timer
 * and one-second tick.
 */
package app.attrs

import java.util.concurrent.TimeUnit

object TimeoutConfig {

	val reloadPeriodMillis: Long = TimeUnit.SECONDS.toMillis(5)

	val buttonTimerMillis: Long = TimeUnit.SECONDS.toMillis(60)

	val timerTickMillis: Long = TimeUnit.SECONDS.toMillis(1)
}
