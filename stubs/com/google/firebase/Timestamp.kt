// Stand-in for com.google.firebase.Timestamp (firebase-common is not served): a point in time as
// seconds and nanoseconds since the epoch, ordered by time.
package com.google.firebase

data class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp> {
    override fun compareTo(other: Timestamp): Int =
        compareValuesBy(this, other, Timestamp::seconds, Timestamp::nanoseconds)

    companion object {
        @JvmStatic
        fun now(): Timestamp = System.currentTimeMillis().let { Timestamp(it / 1000, (it % 1000).toInt() * 1_000_000) }
    }
}
