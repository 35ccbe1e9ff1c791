/*
 * Plain Exception subclasses with at most an optional message; SessionNotFoundException uses the
 * user id it is given as that message.
 */
package app.exceptions

class ConnectionException(message: String? = null) : Exception(message)
class RequestTimeoutException : Exception()
class ServerException(message: String? = null) : Exception(message)
class UnauthorizedException(message: String? = null) : Exception(message)
class MaintenanceException : Exception()
class NotSupportedException : Exception()
class InvalidSessionCodeException : Exception()
class SessionNotFoundException(userId: String? = null) : Exception(userId)
