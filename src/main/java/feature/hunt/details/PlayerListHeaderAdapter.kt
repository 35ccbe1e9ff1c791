/*
 * An adapter with exactly one row. It inflates the header layout and sets its participant-count
 * view to the fixed players label on every bind; it takes no data, so the row never changes.
 */
package feature.hunt.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTopHeaderBinding
import nodes.woopapp.R

/**
 * The single header row above a player list.
 */
class PlayerListHeaderAdapter : RecyclerView.Adapter<PlayerListHeaderAdapter.ViewHolder>() {

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTopHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.binding.tvParticipantCount.setText(R.string.label_players)

    class ViewHolder(val binding: ItemTopHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
