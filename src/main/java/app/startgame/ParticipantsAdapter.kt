/*
 * Adapter for participant rows; the whole list is replaced through setItems and each row is bound
 * by ParticipantViewHolder.
 */
package app.startgame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nodes.woopapp.R
import app.ui.binding.ParticipantItemBinding

internal class ParticipantsAdapter : RecyclerView.Adapter<ParticipantViewHolder>() {
	
	/**
	 * Starts empty, so no rows show until the first setItems call.
	 */
	private var items: List<ParticipantItem> = emptyList()
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
		val binding = ParticipantItemBinding.inflate(
				LayoutInflater.from(parent.context),
				parent, false
		)
		return ParticipantViewHolder(binding)
	}
	
	override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
		holder.bind(items[position])
	}
	
	override fun getItemCount(): Int = items.size
	
	override fun getItemViewType(position: Int): Int {
		return R.layout.item_top_player
	}
	
	fun setItems(newItems: List<ParticipantItem>) {
		items = newItems
		// Full refresh with no diffing: every visible row rebinds even if unchanged.
		notifyDataSetChanged()
	}
}
