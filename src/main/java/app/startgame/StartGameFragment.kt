/*
 * Start-game screen that shows the hunt title, game pin and participant list, and forwards button
 * and back presses to the view model. onViewCreated sets up views and adapters first, then
 * subscribes to the view model's events, owner signal and UI state. Each state emission redraws
 * the whole screen, including both list adapters, while Fail events show a snackbar.
 */
package app.startgame

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.observeInFragment
import app.common.show
import app.common.setVisibleOrGone
import app.common.addStatusBarMarginTopToView
import app.startgame.StartGameViewModel.ViewEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import feature.user.UserHomeCoordinator
import nodes.woopapp.R
import app.ui.binding.GamePinBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import renvanor.BaseScreen
import ui.base.BackPressHandler
import ui.base.backgroundResource
import ui.base.toErrorMessage

internal class StartGameFragment : Fragment(R.layout.fragment_start_game), BaseScreen, BackPressHandler {
	
	/**
	 * Bound lazily from requireView, so it is usable only while the fragment has a view.
	 */
	private val viewBinding: GamePinBinding by viewBinding { fragment -> GamePinBinding.bind(fragment.requireView()) }
	
	/**
	 * Scoped to the activity, so the same coordinator instance is shared with other fragments
	 * there.
	 */
	private val coordinator: UserHomeCoordinator by sharedViewModel()
	/**
	 * The coordinator is passed in as a parameter, so creating this model first resolves
	 * the coordinator.
	 */
	private val startGameViewModel: StartGameViewModel by viewModel {
		parametersOf(coordinator)
	}
	
	/**
	 * The header starts at zero and is updated from each rendered state.
	 */
	private val headerAdapter = HeaderAdapter(participantCount = 0)
	private val participantsAdapter = ParticipantsAdapter()
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
		observeViewModel()
	}
	
	private fun setupViews() {
		// background image
		viewBinding.cibvBackground.setBackgroundImageResource(backgroundResource)
		
		viewBinding.ghvHuntHeader.addStatusBarMarginTopToView()
		viewBinding.ghvHuntHeader.setLeaveHuntClickListener { coordinator.onHuntClicked() }
		viewBinding.btnStartHunt.setOnClickListener {
			startGameViewModel.onStartHuntClicked()
		}
		viewBinding.btnGetGamePin.setOnClickListener {
			startGameViewModel.confirmStart()
		}
		// The pin field shows the pin but cannot take focus, so it cannot be edited.
		viewBinding.otpGamePin.setFocusable(false)
		
		// Participants list
		viewBinding.rvParticipants.adapter = ConcatAdapter(
			headerAdapter, participantsAdapter,
		)
		// Vertical dividers between rows; the custom drawable replaces the default divider.
		val itemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
		itemDecoration.setDrawable(
			ContextCompat.getDrawable(requireContext(), R.drawable.player_item_divider_drawable)!!
		)
		viewBinding.rvParticipants.addItemDecoration(itemDecoration)
	}
	
	private fun observeViewModel() {
		
		observeInFragment(startGameViewModel.events, this::showEvent)
		// The owner signal only reveals the stop-hunt button; nothing here hides it again.
		observeInFragment(startGameViewModel.ownerSignal) {
			viewBinding.ghvHuntHeader.showStopHuntButton()
		}
		observeInFragment(startGameViewModel.uiState, ::renderState)
	}
	
	override fun consumeBackPress(): Boolean {
		startGameViewModel.onBackPressed()
		// Always reports the back press as handled, leaving the navigation decision to the view
		// model.
		return true
	}
	
	private fun renderState(state: StartGameScreenState) = with(viewBinding) {
		ghvHuntHeader.setHuntTitle(state.huntTitle)
		tvTitle.setText(state.titleTextRes)
		tvSubtitleText.setText(state.subtitleTextRes)
		
		pbPinProgress.setVisibleOrGone(state.showLoading)
		clPinValue.setVisibleOrGone(state.showPin)
		btnGetGamePin.setVisibleOrGone(state.showGetPinButton)
		btnStartHunt.setVisibleOrGone(state.showStartButton)
		
		// The count comes from the same list as the rows, so header and rows stay in step.
		headerAdapter.setParticipantCount(state.participants.size)
		participantsAdapter.setItems(state.participants)
		
		otpGamePin.setText(state.gamePin)
		rvParticipants.setVisibleOrGone(state.showParticipants)
	}
	
	private fun showEvent(event: ViewEvent) {
		when (event) {
			is ViewEvent.Fail -> {
				val root = viewBinding.root
				// Converts the error into display text through the context before showing a long
				// snackbar.
				val error = requireContext().toErrorMessage(event.error)
				Snackbar.make(root, error, Snackbar.LENGTH_LONG).show()
			}
		}
		
	}
}
