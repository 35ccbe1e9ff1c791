/*
 * Three names here alias app.exceptions types, so catching an alias catches the original; the
 * other two are new Exception classes.
 */
package app.domain.error

typealias AuthFailure = app.exceptions.ServerException
typealias CollisionFailure = app.exceptions.ConnectionException
class NetworkFailure(message: String?) : Exception(message)
typealias InvalidCredentialsFailure = app.exceptions.UnauthorizedException
class NoSignedInUserException : Exception()
