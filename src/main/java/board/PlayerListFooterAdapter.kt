/*
 * Always reports exactly one row, inflates the footer layout for it and binds nothing, so that row
 * shows only what the layout itself holds.
 */
package board

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BoardFooterBinding

/**
 * One footer row below the players.
 */
class PlayerListFooterAdapter : RecyclerView.Adapter<PlayerListFooterAdapter.FooterViewHolder>() {

    class FooterViewHolder(binding: BoardFooterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FooterViewHolder(BoardFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The footer carries no data, so a recycled holder needs no reset.
     */
    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) = Unit

    override fun getItemCount(): Int = 1
}
