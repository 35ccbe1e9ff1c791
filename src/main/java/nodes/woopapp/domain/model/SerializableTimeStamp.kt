package nodes.woopapp.domain.model

import java.io.Serializable

import com.google.firebase.Timestamp

class SerializableTimeStamp(private val seconds: Long, private val nanoseconds: Int) : Serializable {
    /**
     * Builds a new Timestamp from the stored seconds and nanoseconds on every read.
     */
    val original: Timestamp
        get() = Timestamp(seconds, nanoseconds)
}
