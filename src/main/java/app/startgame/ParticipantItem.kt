/*
 * One participant row: name, guest flag, and the isMy flag that selects the current-user text
 * style.
 */
package app.startgame

internal data class ParticipantItem(
		val name: String,
		val isGuest: Boolean,
		val isMy: Boolean,
)
