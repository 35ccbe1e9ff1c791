package app.common

import app.hunt.CompletableTreasure

/**
 * True only for a non-null treasure whose completed is false.
 */
fun CompletableTreasure?.isNonNullAndNotCompleted(): Boolean = this != null && !completed
