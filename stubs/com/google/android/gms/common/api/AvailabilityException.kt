// Stand-in for Google Play services' AvailabilityException (an API that is not available).
package com.google.android.gms.common.api

/**
 * This exception carries only a message, with no per-API connection results.
 */
class AvailabilityException(message: String) : Exception(message)
