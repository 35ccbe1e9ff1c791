// Stand-in for Firebase Performance Monitoring: traces kept in memory.
package com.google.firebase.perf

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    val traces = mutableListOf<Trace>()

    /**
     * Traces are only listed here and are never sent to Performance Monitoring.
     */
    @Synchronized
    fun newTrace(name: String) = Trace(name).also { traces += it }

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance() = instance
    }
}

val Firebase.performance: FirebasePerformance get() = FirebasePerformance.getInstance()
