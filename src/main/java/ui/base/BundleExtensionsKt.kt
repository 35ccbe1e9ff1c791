package ui.base

import android.os.Bundle

/**
 * A null bundle or absent key yields fallback.
 */
fun <T : Enum<*>> getEnumExtra(bundle: Bundle?, key: String, fallback: T): T {
    val savedEnumExtra = bundle?.getSerializable(key)
    return savedEnumExtra as T? ?: fallback
}

fun <T> getSerializableExtra(bundle: Bundle?, key: String): T? {
    return bundle?.getSerializable(key) as T?
}
