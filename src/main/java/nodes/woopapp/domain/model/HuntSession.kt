/*
 * Holds one run of a hunt, with its owner, an active flag, an optional game pin with its expiry,
 * and timestamps.
 */
package nodes.woopapp.domain.model

import nodes.woopapp.domain.model.hunt.Hunt

data class HuntSession(
    val id: String,
    val hunt: Hunt,
    val isActive: Boolean,
    val owner: User,
    val needResultsOnEmail: Boolean = false,
    val gamePin: String? = null,
    val gamePinExpiration: SerializableTimeStamp? = null,
    val updated: SerializableTimeStamp? = null,
    val created: SerializableTimeStamp? = null,
)
