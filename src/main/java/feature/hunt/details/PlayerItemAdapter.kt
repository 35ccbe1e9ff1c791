/*
 * Renders PlayerListItem rows through ListAdapter, which diffs each submitted list with the Diff
 * callback and rebinds only the rows that changed. Each row's four text views take the item's
 * precomputed strings as they are, and only the text style depends on the item.
 */
package feature.hunt.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.setTextAppearanceCompat
import app.ui.binding.ItemTopPlayerBinding
import nodes.woopapp.R
import nodes.woopapp.feature.model.PlayerListItem

/**
 * One row per player: position, name, score and time; the current user's row is bold.
 */
class PlayerItemAdapter : ListAdapter<PlayerListItem, PlayerItemAdapter.ViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTopPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    class ViewHolder(private val binding: ItemTopPlayerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PlayerListItem) = with(binding) {
            // The number shown is item.index, not the adapter position, so it is whatever the list
            // producer assigned.
            playerPosition.text = item.index.toString()
            playerName.text = item.name
            playerTasks.text = item.score
            playerTime.text = item.timeString
            val style = if (item.isMy) R.style.PlayerItemTextStyle_CurrentUser else R.style.PlayerItemTextStyle
            // The style is set on every bind in both cases, because a recycled holder may still
            // carry the other style from an earlier row.
            listOf(playerPosition, playerName, playerTasks, playerTime).forEach { it.setTextAppearanceCompat(style) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<PlayerListItem>() {
        /**
         * Rows match by id, so a player whose score changes keeps the same row and is only
         * rebound; areContentsTheSame then compares the items with equals.
         */
        override fun areItemsTheSame(oldItem: PlayerListItem, newItem: PlayerListItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PlayerListItem, newItem: PlayerListItem) = oldItem == newItem
    }
}
