package app.gameboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.common.observe
import app.common.addStatusBarMarginTopToView
import app.common.setVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import feature.hunt.details.PlayerListController
import feature.user.UserHomeCoordinator
import nodes.woopapp.R
import nodes.woopapp.databinding.FragmentGameBoardBinding
import ui.base.DrawableDividerDecoration
import ui.base.showLongToast
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage
import viewmodel.getSharedViewModel
import viewmodel.getViewModel

class GameBoardFragment : Fragment(R.layout.fragment_game_board) {

  /**
   * Bound through requireView(), so using viewBinding outside the view's lifetime throws.
   */
  private val viewBinding: FragmentGameBoardBinding by viewBinding { fragment ->
    FragmentGameBoardBinding.bind(fragment.requireView())
  }

  private val viewModel: GameBoardViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getViewModel(null, GameBoardViewModel::class, null)
  }

  /**
   * No lazy lock: only read from a click handler on the main thread.
   */
  private val hostViewModel: UserHomeCoordinator by lazy(LazyThreadSafetyMode.NONE) {
    getSharedViewModel(null, UserHomeCoordinator::class, null)
  }

  private val playerAdapter = PlayerListController()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Views are set up before observing, so the first emissions find the adapter and listeners in
    // place.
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

      // Reset each time the view is created, before its listener and title are applied again.
      ghvHuntHeader.addStatusBarMarginTopToView()
      ghvHuntHeader.setLeaveHuntClickListener {
        hostViewModel.onHuntClicked()
      }

      btnSendEmail.setOnClickListener {
        viewModel.onSendResultsClicked()
      }
    }
  }

  private fun setWinnerLabel(username: String, currentUser: Boolean) {
    // For the current user the username is ignored.
    viewBinding.winnerText.text = if (currentUser) {
      getString(R.string.label_you_are_winner)
    } else {
      getString(R.string.label_winner, username)
    }
  }

  private fun handleEvent(event: GameBoardViewModel.ViewState) {
    when (event)  {
      is GameBoardViewModel.ViewState.ShowSendResultsButton -> viewBinding.btnSendEmail.setVisible(event.visible)
      is GameBoardViewModel.ViewState.SendResultsDone -> showLongToast(R.string.message_owner_receive_email_results)
      is GameBoardViewModel.ViewState.Fail -> viewBinding.root.showSnackbarMessage(requireContext().toErrorMessage(event.error))
    }
  }

  private fun observeViewModel() {
    observe(viewModel.state) { handleEvent(it) }
    observe(viewModel.headerTitle) { headerTitle ->
      viewBinding.run {
        ghvHuntHeader.setHuntTitle(headerTitle.title)

        // Only ever shows the stop button; a later non-owner title does not hide it.
        if (headerTitle.owner) {
          ghvHuntHeader.showStopHuntButton()
        }
      }
    }
    observe(viewModel.winner) { winner -> setWinnerLabel(winner.username, winner.currentUser) }
    observe(viewModel.players) { players -> playerAdapter.setPlayers(players) }
  }
}
