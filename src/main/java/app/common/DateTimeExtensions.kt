/*
 * Joda-Time helpers for the current UTC time and for ISO-8601 text without milliseconds.
 */
package app.common

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

fun nowUtc(): DateTime {
	return DateTime.now(DateTimeZone.UTC)
}

fun toIsoString(dateTime: DateTime): String {
	return ISODateTimeFormat.dateTimeNoMillis().print(dateTime)
}

/**
 * A null string yields the current time in the default zone, not UTC.
 */
fun parseDateTime(dateTimeString: String?): DateTime {
	return when {
		dateTimeString != null -> ISODateTimeFormat.dateTimeNoMillis().parseDateTime(dateTimeString)
		else -> DateTime.now()
	}
}
