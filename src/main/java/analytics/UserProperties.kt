/*
 * Holds one shared map of string properties, reached only through instance(); set replaces an
 * existing key's value, and removing an absent key does nothing.
 */
package analytics

/** Properties that describe the current user to the crash and analytics reports. */
class UserProperties private constructor() {
    private val values = mutableMapOf<String, String>()

    fun set(key: String, value: String) {
        values[key] = value
    }

    fun remove(key: String) {
        values.remove(key)
    }

    companion object {
        private val instance = UserProperties()

        fun instance() = instance
    }
}
