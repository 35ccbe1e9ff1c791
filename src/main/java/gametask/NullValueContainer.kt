/*
 * Wraps a nullable value in a non-null data class with value equality.
 */
package gametask

data class NullValueContainer<out T>(val value: T?)
