/*
 * Converts a stored hunt-session document to the domain HuntSession and back. Reading fills
 * missing fields with defaults (empty id, false flags, User.empty owner) but needs hunt to be
 * present, and it drops the updated field. Writing stamps updated with the current time.
 */
package nodes.woopapp.data.model

import app.common.toEmptyString
import nodes.woopapp.domain.model.HuntSession
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.toSerializable
import com.google.firebase.Timestamp

data class FirebaseHuntSession(
        val id                   : String? = null,
        val hunt                 : FirebaseHunt? = null,
        @JvmField
        val isActive             : Boolean? = null,
        @JvmField
        val needResultsOnEmail     : Boolean? = null,
        val owner                : FirebaseUserShort? = null,
        val gamePIN              : String? = null,
        val gamePINExpiration    : Timestamp? = null,
        var created              : Timestamp? = null,
        var updated              : Timestamp? = null
) {
    fun toHuntSession(): HuntSession {
        return HuntSession(
            id = id ?: String.toEmptyString(),
            hunt = hunt!!.toHunt(),
            isActive = isActive ?: false,
            needResultsOnEmail = needResultsOnEmail ?: false,
            owner = owner?.toUser() ?: User.empty,
            gamePin = gamePIN,
            gamePinExpiration = gamePINExpiration?.toSerializable(),
            created = created?.toSerializable()
        )
    }
    companion object {

        /**
         * Unwraps created and gamePinExpiration through original. Updated is replaced with
         * Timestamp.now() instead of copied, so every conversion records the time of the write.
         */
        fun from(huntSession: HuntSession): FirebaseHuntSession {
            return FirebaseHuntSession(
                id = huntSession.id,
                hunt = FirebaseHunt.from(huntSession.hunt),
                isActive = huntSession.isActive,
                needResultsOnEmail = huntSession.needResultsOnEmail,
                owner = FirebaseUserShort.fromUser(huntSession.owner),
                gamePIN = huntSession.gamePin,
                gamePINExpiration = huntSession.gamePinExpiration?.original,
                created = huntSession.created?.original ,
                updated = Timestamp.now()
            )
        }
    }
}
