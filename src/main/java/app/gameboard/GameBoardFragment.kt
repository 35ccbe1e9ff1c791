/*
 * Shows a scoreboard with a winner label, a player list separated by dividers, and a header that
 * follows the view model. onViewCreated sets up the list and click listeners, then observes the
 * view model's state, header, winner and player streams. Leave-hunt clicks go to the coordinator.
 * Send-results clicks go to the view model, whose state stream answers with button visibility, a
 * toast on success or a snackbar on failure.
 */
package app.gameboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.common.observeInFragment
import app.common.addStatusBarMarginTopToView
import app.common.setVisibleOrGone
import by.kirich1409.viewbindingdelegate.viewBinding
import feature.hunt.details.PlayerListController
import feature.user.UserHomeCoordinator
import nodes.woopapp.R
import app.ui.binding.WinnerScoreboardBinding
import ui.base.DrawableDividerDecoration
import ui.base.showLongToast
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage
import viewmodel.fragmentViewModel
import viewmodel.ownerViewModel

class GameBoardFragment : Fragment(R.layout.fragment_game_board) {

  private val viewBinding: WinnerScoreboardBinding by viewBinding { fragment ->
    WinnerScoreboardBinding.bind(fragment.requireView())
  }

  /**
   * Created lazily with synchronized initialization, so the first access from any thread yields
   * the single instance.
   */
  private val viewModel: GameBoardViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ownerViewModel(null, GameBoardViewModel::class, null)
  }

  /**
   * Unsynchronized lazy is enough because it is first read only from a click callback, which runs
   * on the main thread.
   */
  private val coordinator: UserHomeCoordinator by lazy(LazyThreadSafetyMode.NONE) {
    fragmentViewModel(null, UserHomeCoordinator::class, null)
  }

  private val playerAdapter = PlayerListController()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The adapter and listeners are attached before observing, so the first emitted players and
    // header values reach a configured view.
    this.setupRecycler()
    this.observeViewModel()
  }

  private fun setupRecycler() {
    viewBinding.run {
      playersList.apply {
        adapter = playerAdapter.concatAdapter
        addItemDecoration(
          DrawableDividerDecoration(
            requireContext(),
            R.drawable.player_item_divider_drawable
          )
        )
      }

      header.addStatusBarMarginTopToView()
      header.setLeaveHuntClickListener {
        coordinator.onHuntClicked()
      }

      sendEmailButton.setOnClickListener {
        viewModel.onSendResultsClicked()
      }
    }
  }

  private fun setWinnerLabel(username: String, currentUser: Boolean) {
    viewBinding.winnerText.text = if (currentUser) {
      getString(R.string.label_you_are_winner)
    } else {
      getString(R.string.label_winner, username)
    }
  }

  /**
   * Both this state and the header observer set the send button's visibility, so whichever emits
   * last decides it.
   */
  private fun handleEvent(event: GameBoardViewModel.ViewState) {
    when (event)  {
      is GameBoardViewModel.ViewState.ShowSendResultsButton -> viewBinding.sendEmailButton.setVisibleOrGone(event.isVisible)
      is GameBoardViewModel.ViewState.SendResultsDone -> showLongToast(R.string.message_owner_receive_email_results)
      is GameBoardViewModel.ViewState.Fail -> viewBinding.root.showSnackbarMessage(requireContext().toErrorMessage(event.error))
    }
  }

  private fun observeViewModel() {
    observeInFragment(viewModel.state) { handleEvent(it) }
    observeInFragment(viewModel.headerTitle) { headerTitle ->
      viewBinding.run {
        header.setHuntTitle(headerTitle.title)
        // Only the owner has the results e-mailed.
        sendEmailButton.setVisibleOrGone(headerTitle.isOwner)

        // The stop button is only ever shown here; a later header with isOwner false leaves it
        // visible.
        if (headerTitle.isOwner) {
          header.showStopHuntButton()
        }
      }
    }
    observeInFragment(viewModel.winner) { winner -> setWinnerLabel(winner.username, winner.isCurrentUser) }
    observeInFragment(viewModel.players) { players -> playerAdapter.setPlayers(players) }
  }
}
