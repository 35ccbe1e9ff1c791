/*
 * Holds the inflated header binding so the adapter can set its text.
 */
package app.startgame

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTopHeaderBinding

internal class HeaderViewHolder(
	val binding: ItemTopHeaderBinding
) : RecyclerView.ViewHolder(binding.root)
