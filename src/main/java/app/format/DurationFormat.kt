/*
 * Formats seconds with a single unit, rounded to the nearest minute, hour or day, so 90 gives 2m
 * and 5400 gives 2h; negative values fall to the day branch.
 */
package app.format

import kotlin.math.roundToInt

fun formatDuration(seconds: Long): String {
    val secs = seconds.toFloat()
    return when {
        seconds in 0..59 -> {
            "${seconds}s"
        }

        seconds in 60..3599 -> {
            "${(secs / 60).roundToInt()}m"
        }

        seconds in 3600..86399 -> {
            "${(secs / 3600f).roundToInt()}h"
        }

        else -> {
            "${(secs / 86400f).roundToInt()}d"
        }
    }
}
