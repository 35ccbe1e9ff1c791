/*
 * Record pairing a state string with a timestamp string, both nullable.
 */
package nodes.woopapp.data.model

data class FirebaseCondition(
    val state: String? = null,
    val timestamp: String? = null,
)
