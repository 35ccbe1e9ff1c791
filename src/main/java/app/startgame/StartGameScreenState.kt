/*
 * Immutable snapshot of everything the start-game screen shows; the fragment renders every field
 * on each emission, with texts given as string resource ids.
 */
package app.startgame

import androidx.annotation.StringRes

internal data class StartGameScreenState(
	val showLoading: Boolean,
	@StringRes val titleTextRes: Int,
	@StringRes val subtitleTextRes: Int,
	val huntTitle: String,
	val showPin: Boolean,
	val gamePin: String,
	val showGetPinButton: Boolean,
	val showParticipants: Boolean,
	val participants: List<ParticipantItem>,
	val showStartButton: Boolean,
)
