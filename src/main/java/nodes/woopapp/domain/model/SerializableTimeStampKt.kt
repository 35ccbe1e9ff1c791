@file:JvmName("SerializableTimeStampKt")

package nodes.woopapp.domain.model

import com.google.firebase.Timestamp

/**
 * Returns a serializable copy of this timestamp.
 */
fun Timestamp.toSerializable(): SerializableTimeStamp {
    // seconds and nanoseconds are passed, matching the constructor order.
    return SerializableTimeStamp(seconds, nanoseconds)
}
