/*
 * Extension helpers that let a Firestore query chain add a cursor, an array-contains-any filter or
 * an equality filter only when one applies, and otherwise return the query unchanged.
 */
package app.data.store

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query

fun Query.startAfterIfNotNull(last: DocumentSnapshot?): Query =
    last?.let { startAfter(it) } ?: this

fun Query.whereArrayContainsAnyIfNotEmpty(field: String, elements: List<String>): Query =
    if (elements.isNotEmpty()) whereArrayContainsAny(field, elements)
    else this

fun Query.whereEqualToIf(condition: Boolean, field: String, value: Any?): Query =
    if (condition) whereEqualTo(field, value)
    else this
