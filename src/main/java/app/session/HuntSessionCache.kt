/*
 * Shared mutable holder that ActiveHuntSessionHandler reads and writes; both fields are null while
 * no session is held.
 */
package app.session

import nodes.woopapp.domain.model.HuntSessionAndUser
import nodes.woopapp.domain.model.UserSession

/** The hunt session the user is in, kept for the app's lifetime. */
class HuntSessionCache {
    var huntSessionAndUser: HuntSessionAndUser? = null
    var userSession: UserSession? = null
}
