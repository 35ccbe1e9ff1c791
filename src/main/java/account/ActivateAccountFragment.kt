/*
 * Drives the activate-account screen's send-again button from the view model's state stream and
 * forwards the back and send-again clicks to the view model. The binding is created in
 * onCreateView and cleared in onDestroyView. Observation of the state starts in onViewCreated, so
 * renderState reads the binding after it has been inflated.
 */
package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.addStatusBarMarginTopToView
import app.common.observeInFragment
import app.ui.binding.ActivateAccountBinding
import login.ui.ActivateAccountViewModel
import login.ui.ActivateAccountViewModel.UiState
import nodes.woopapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import renvanor.BaseScreen
import ui.base.backgroundResource
import ui.base.showSnackbarMessage
import ui.base.showSnackbarRes
import ui.base.toErrorMessage

/**
 * The activate-account screen: polls until the account is activated, lets the user send the
 * e-mail again once the countdown ends, or go back to login.
 */
class ActivateAccountFragment : Fragment(), BaseScreen {

    private val viewModel: ActivateAccountViewModel by viewModel()
    /**
     * Non-null only between onCreateView and onDestroyView; every !! access below relies on being
     * called within that window.
     */
    private var binding: ActivateAccountBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model outlives recreation, so the poll starts only once.
        if (savedInstanceState == null) viewModel.scheduleReload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivateAccountBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            cibvBackground.setBackgroundImageResource(backgroundResource)
            vWoopHeader.root.addStatusBarMarginTopToView()
            btnBack.setOnClickListener { viewModel.navigateToLogin() }
            btnSendConfirmation.setOnClickListener { viewModel.sendEmailAgain() }
        }
        // Observation starts only after the binding is inflated and the listeners are wired, so
        // renderState can read the binding.
        observeInFragment(viewModel.getState()) { renderState(it) }
    }

    private fun renderState(state: UiState) {
        val button = binding!!.btnSendConfirmation
        when (state) {
            is UiState.UpdateButtonTimeLeft -> {
                button.isEnabled = false
                button.text = getString(R.string.button_send_confirmation_in, state.seconds)
            }
            UiState.TimerFinished -> {
                button.isEnabled = true
                button.setText(R.string.button_send_confirmation)
            }
            // Sent and failure states only show a snackbar anchored on the button, leaving its
            // enabled state and text as they were.
            UiState.EmailSent -> button.showSnackbarRes(R.string.message_confirmation_sent)
            is UiState.Fail -> button.showSnackbarMessage(requireContext().toErrorMessage(state.error))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view tree be released while the fragment instance
        // itself may be kept.
        binding = null
    }
}
