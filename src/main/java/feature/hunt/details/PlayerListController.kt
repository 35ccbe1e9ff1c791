/*
 * Shows a fixed header followed by the player rows in one RecyclerView through a ConcatAdapter;
 * setPlayers replaces only the rows.
 */
package feature.hunt.details

import androidx.recyclerview.widget.ConcatAdapter
import nodes.woopapp.feature.model.PlayerListItem

class PlayerListController {

    private val playerItemAdapter = PlayerItemAdapter()

    val concatAdapter = ConcatAdapter(
        PlayerListHeaderAdapter(),
        playerItemAdapter
    )

    fun setPlayers(players: List<PlayerListItem>) = playerItemAdapter.submitList(players)
}
