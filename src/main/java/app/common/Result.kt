/*
 * Two-sided result holding either a Success or a Failure value, read through fold; doOnSuccess and
 * doOnFailure run a side effect for one side only and return the same instance for chaining.
 */
package app.common

import app.result.AppError

sealed class Result<out SuccessType, out FailureType> {
  data class Success<out R>(val value: R) : Result<R, Nothing>()
  data class Failure<out L>(val value: L) : Result<Nothing, L>()

  fun doOnFailure(onFailure: (FailureType) -> Unit): Result<SuccessType, FailureType> {
    fold({}, onFailure)
    return this
  }

  fun fold(
    onSuccess: (value: SuccessType) -> Unit,
    onFailure: (failure: FailureType) -> Unit
  ) {
    when (this) {
      is Failure -> onFailure(value)
      is Success -> onSuccess(value)
    }
  }

  fun doOnSuccess(onSuccess: (SuccessType) -> Unit): Result<SuccessType, FailureType> {
    fold(onSuccess, {})
    return this
  }

  companion object Factory {
    /**
     * Success factory that fixes the failure type to AppError, so callers need no explicit type
     * arguments.
     */
    fun <T> success(value: T): Result<T, AppError> = Success(value)
  }
}
