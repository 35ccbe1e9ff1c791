/*
 * Small helpers to apply a transform only under a condition, and to negate a Boolean.
 */
package app.common

inline fun <T> T.applyIf(condition: Boolean, block: T.() -> T): T {
    return if (condition) block() else this
}

fun Boolean.not(): Boolean {
    return !this
}
