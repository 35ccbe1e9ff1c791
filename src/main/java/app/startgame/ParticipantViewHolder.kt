/*
 * Binds one participant row: guest label appended, name uppercased, style chosen by isMy.
 */
package app.startgame

import androidx.recyclerview.widget.RecyclerView
import app.common.setTextAppearanceCompat
import app.format.appendGuestLabel
import nodes.woopapp.R
import app.ui.binding.ParticipantItemBinding
import java.util.Locale

internal class ParticipantViewHolder(
		private val binding: ParticipantItemBinding
) : RecyclerView.ViewHolder(binding.root) {
	
	fun bind(item: ParticipantItem) {
		val resources = binding.root.resources
		val playerName = item.name
				.appendGuestLabel(item.isGuest, resources)
		
		// Uppercased with the device locale, so case mapping follows that locale's rules.
		binding.tvParticipantName.text = playerName.uppercase(Locale.getDefault())
		// Both branches set a style, so a recycled view never keeps the previous row's style.
		if (item.isMy) {
			binding.tvParticipantName.setTextAppearanceCompat(
					R.style.PlayerItemTextStyle_CurrentUser
			)
		} else {
			binding.tvParticipantName.setTextAppearanceCompat(R.style.PlayerItemTextStyle)
		}
	}
}
