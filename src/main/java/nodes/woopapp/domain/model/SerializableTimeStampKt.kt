@file:JvmName("SerializableTimeStampKt")

package nodes.woopapp.domain.model

import u7.o_2

/**
 * Returns a serializable copy of this timestamp.
 */
fun o_2.toSerializable(): SerializableTimeStamp {
    // l() fills seconds and j() fills nanoseconds, matching the constructor order.
    return SerializableTimeStamp(l(), j())
}
