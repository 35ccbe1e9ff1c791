// Stand-in for Firebase Crashlytics: reports go to android.util.Log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private var userId = ""

    fun setUserId(id: String) {
        userId = id
    }

    fun log(message: String) {
        Log.i(TAG, "[$userId] $message")
    }

    /**
     * Here a non-fatal only goes to Log.e, while Crashlytics keeps it to send as a non-fatal
     * report.
     */
    fun recordException(throwable: Throwable) {
        Log.e(TAG, "[$userId] non-fatal", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
