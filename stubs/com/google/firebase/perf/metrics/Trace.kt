// Stand-in for a Firebase Performance trace: its times and attributes kept in memory.
package com.google.firebase.perf.metrics

class Trace internal constructor(val name: String) {
    val attributes = mutableMapOf<String, String>()
    var startMillis = 0L
        private set
    var stopMillis = 0L
        private set

    fun start() {
        startMillis = System.currentTimeMillis()
    }

    fun stop() {
        stopMillis = System.currentTimeMillis()
    }

    /**
     * Here there is no limit, while Firebase keeps at most five custom attributes per trace.
     */
    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }
}
