/*
 * Each call returns a fresh random UUID string of 36 characters.
 */
package app.common

import java.util.UUID

/** New ids for documents, and names for uploaded files. */
object IdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
