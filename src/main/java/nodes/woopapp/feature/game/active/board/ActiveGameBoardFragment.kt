/*
 * Shows the players of the active game as one scrolling list, with a header, the player rows and a
 * footer joined by a ConcatAdapter and a drawable divider between items. The fragment has its own
 * participants view model and a coordinator shared with the host activity. After the view is
 * created, the list is built before observing starts, so player lists always arrive in an attached
 * adapter. Error states show a snackbar.
 */
package nodes.woopapp.feature.game.active.board

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import ui.base.DrawableDividerDecoration
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage
import participants.GameParticipantsViewModel
import board.PlayerListFooterAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import app.common.observe
import nodes.woopapp.R
import app.ui.binding.GamePlayersBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import feature.hunt.details.PlayerItemAdapter
import feature.hunt.details.PlayerListHeaderAdapter
import feature.user.UserHomeCoordinator

class ActiveGameBoardFragment : Fragment(R.layout.fragment_active_board) {

    private val viewBinding by viewBinding(GamePlayersBinding::bind)
    private val boardViewModel by viewModel<GameParticipantsViewModel>()
    private val hostViewModel by sharedViewModel<UserHomeCoordinator>()

    /**
     * Kept as a field so that observed lists can be submitted to it directly, even though the
     * RecyclerView only sees it wrapped in the ConcatAdapter.
     */
    private val playerListAdapter = PlayerItemAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeState()
    }

    private fun setupRecyclerView() {
        viewBinding.rvGamePlayers.apply {
            adapter = ConcatAdapter(
                PlayerListHeaderAdapter(), playerListAdapter, PlayerListFooterAdapter()
            )
            addItemDecoration(
                DrawableDividerDecoration(
                    context, R.drawable.player_item_divider_drawable
                )
            )
        }
    }

    private fun observeState() {
        observe(boardViewModel.state) {
            if (it is GameParticipantsViewModel.State.Error) {
                viewBinding.root.showSnackbarMessage(requireContext().toErrorMessage(it.error))
            }
        }
        observe(boardViewModel.players) {
            playerListAdapter.submitList(it)
        }
    }
}
