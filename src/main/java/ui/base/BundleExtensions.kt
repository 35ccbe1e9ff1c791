/*
 * Reads serializable and enum values from a possibly null Bundle, turning a missing bundle or key
 * into null or the given fallback.
 */
package ui.base

import android.os.Bundle

/**
 * A null bundle or absent key yields fallback.
 */
fun <T : Enum<*>> Bundle?.getEnumExtra(key: String, fallback: T): T {
    val savedEnumExtra = this?.getSerializable(key)
    return savedEnumExtra as T? ?: fallback
}

/**
 * A null bundle or absent key gives null; the fragment asserts non-null itself.
 */
fun <T> Bundle?.getSerializableExtra(key: String): T? {
    return this?.getSerializable(key) as T?
}
