package app.domain.error

class AuthFailure(message: String?) : Exception(message)
class CollisionFailure(message: String?) : Exception(message)
class NetworkFailure(message: String?) : Exception(message)
class PhoneFailure(message: String?) : Exception(message)
class NoSignedInUserException : Exception()
