package app.exceptions

class ConnectionException : Exception()
class RequestTimeoutException : Exception()
class ServerException : Exception()
class UnauthorizedException : Exception()
class MaintenanceException : Exception()
class NotSupportedException : Exception()
class InvalidSessionCodeException : Exception()
class SessionNotFoundException(userId: String? = null) : Exception(userId)
