// Stand-in for Firebase Remote Config: the server's values kept in memory, activated by fetchAndActivate.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    /** The values on the server; a test sets them here. */
    val serverValues = mutableMapOf<String, Any>()
    private var active = mapOf<String, Any>()

    /** True when the fetched values differ from the active ones. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val changed = active != serverValues
        active = serverValues.toMap()
        return Tasks.forResult(changed)
    }

    @Synchronized
    fun getValue(key: String) = FirebaseRemoteConfigValue(active[key]?.toString())

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** A missing value reads as "", 0 and false. */
class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    fun asString() = value ?: ""
    /**
     * A value that is not a number gives 0 here, while Remote Config throws
     * IllegalArgumentException for it.
     */
    fun asLong() = value?.toLongOrNull() ?: 0L
    fun asBoolean() = value?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
}
