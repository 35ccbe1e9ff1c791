/*
 * Single-row adapter showing the participant count, placed above the participant rows in a
 * concatenated list.
 */
package app.startgame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nodes.woopapp.R
import app.ui.binding.ItemTopHeaderBinding

internal class HeaderAdapter(
	private var participantCount: Int
) : RecyclerView.Adapter<HeaderViewHolder>() {
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
		val binding = ItemTopHeaderBinding.inflate(
				LayoutInflater.from(parent.context),
				parent, false
		)
		return HeaderViewHolder(binding)
	}
	
	override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
		holder.binding.tvParticipantCount.text = holder.binding.root.resources.getString(
				R.string.labele_participants, participantCount.toString()
		)
	}
	
	override fun getItemCount(): Int = 1
	
	override fun getItemViewType(position: Int): Int {
		// Uses the layout id as the view type, so it differs from the participant rows' type.
		return R.layout.item_top_header
	}
	
	fun setParticipantCount(participantCount: Int) {
		// The stored count is read only on bind, so a full refresh is needed to show the new
		// value.
		this.participantCount = participantCount
		notifyDataSetChanged()
	}
}
