package app.result

import java.net.UnknownHostException
import app.exceptions.ConnectionException
import app.exceptions.MaintenanceException
import app.exceptions.NotSupportedException
import app.exceptions.RequestTimeoutException
import app.exceptions.ServerException
import app.exceptions.UnauthorizedException

/** Return an [AppError] that represents the details of this [Throwable]. */
fun Throwable.toErrorType() = when (this) {
  is UnknownHostException -> AppError.UnknownHost
  is ConnectionException -> AppError.ConnectionFailure
  is RequestTimeoutException -> AppError.RequestTimeout
  is ServerException -> AppError.ServerError
  is UnauthorizedException -> AppError.Unauthorized
  is MaintenanceException -> AppError.Maintenance
  is NotSupportedException -> AppError.NotSupported

  else -> AppError.GeneralError(this)
}
