/*
 * Wraps a string so that toString shows it between angle brackets.
 */
package app.util

class BracketedString(val value: String) {
    override fun toString() = "<$value>"
}
