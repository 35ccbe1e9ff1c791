/*
 * Names three user kinds, and User maps each one to its own boolean flag.
 */
package nodes.woopapp.domain.model

enum class UserType {
    Vip, User, Guest
}
