package app.result

/** An abstraction for handling errors of operations. */
sealed class AppError {
  /**
   * These objects carry no data, so a match compares identity. Only GeneralError keeps the
   * underlying cause.
   */
  object Unknown: AppError()

  object ConnectionFailure: AppError()
  object InvalidResponse: AppError()
  object ServerError: AppError()
  object ParseError: AppError()

  object RateLimited: AppError()
  object Maintenance: AppError()
  object RequestTimeout: AppError()
  /** The host is unreachable. */
  object UnknownHost: AppError()
  object Offline: AppError()

  object NoData: AppError()
  object Gone: AppError()
  object NotFound: AppError()
  object NotSupported: AppError()

  object Unauthorized: AppError()
  object Forbidden: AppError()

  object Aborted: AppError()
  object Conflict: AppError()
  /**
   * The login view model shows this as an empty user name, not as a failure.
   */
  object Cancelled: AppError()


  /** Wraps a [Throwable] that has no dedicated error type. */
  data class GeneralError(val exception: Throwable): AppError()
}
