package nodes.woopapp.domain.model

import java.io.Serializable

import u7.o_2

class SerializableTimeStamp(private val seconds: Long, private val nanoseconds: Int) : Serializable {
    /**
     * Builds a new o_2 from the stored seconds and nanoseconds on every read.
     */
    val original: o_2
        get() = o_2(seconds, nanoseconds)
}
