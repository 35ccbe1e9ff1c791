// Stand-in for Firebase common (entry object, FirebaseApp, Timestamp, base exceptions); no server.
package com.google.firebase

import android.content.Context

object Firebase

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        /**
         * Unlike FirebaseApp, getInstance never throws before initializeApp; until then it makes a
         * fresh app on each call.
         */
        private var app: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = FirebaseApp(context.applicationContext ?: context).also { app = it }

        /** Without initializeApp, the running Application serves as the context. */
        @JvmStatic
        fun getInstance(): FirebaseApp = app ?: FirebaseApp(
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        )
    }
}

data class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp> {
    override fun compareTo(other: Timestamp) = compareValuesBy(this, other, { it.seconds }, { it.nanoseconds })

    companion object {
        @JvmStatic
        fun now(): Timestamp = System.currentTimeMillis().let { Timestamp(it / 1000, (it % 1000).toInt() * 1_000_000) }
    }
}

open class FirebaseException(message: String) : Exception(message)

class FirebaseNetworkException(message: String) : FirebaseException(message)
