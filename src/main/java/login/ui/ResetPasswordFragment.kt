/*
 * Runs the password-reset screen. It inflates the view binding and wires the email field and the
 * back and reset buttons to ResetPasswordViewModel. It then redraws the screen from each
 * ResetPasswordState the view model posts. Input flows one way, from the text watcher and clicks
 * into the view model, and outcomes come back only through the observed state. The binding exists
 * only between onCreateView and onDestroyView, so setupViews and renderState, which dereference it
 * with !!, must run inside that window.
 */
package login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.common.addStatusBarMarginTopToView
import app.common.bindTextWatcher
import app.common.hide
import app.common.observeInFragment
import app.common.show
import app.common.showError
import app.ui.binding.ResetPasswordBinding
import com.google.android.material.snackbar.Snackbar
import nodes.woopapp.R
import renvanor.BaseScreen
import ui.base.backgroundResource
import ui.base.toErrorMessage
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPasswordFragment: Fragment(), BaseScreen {

    /**
     * Nullable so the view tree can be released in onDestroyView while the fragment instance lives
     * on. Any !! access outside the view's lifetime would throw.
     */
    private var binding: ResetPasswordBinding? = null
    /**
     * Obtained through Koin's viewModel delegate, so the same instance outlives view recreation
     * and keeps the stored email and the last posted state.
     */
    private val viewModel: ResetPasswordViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResetPasswordBinding.inflate(inflater, container, /* attachToRoot = */ false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupViews() {
        binding!!.apply {

            backgroundView.setBackgroundImageResource(backgroundResource)
            header.root.addStatusBarMarginTopToView()
            backButton.setOnClickListener { viewModel.navigateBack() }

            resetButton.setOnClickListener { viewModel.onResetButtonClicked() }

            // Each text change pushes the current email into the view model. The reset click sends
            // whatever was stored last, so nothing is read from the field at click time.
            emailLayout.bindTextWatcher(emailInput) { email -> viewModel.setUserEmail(email) }

        }
    }

    private fun observeState() {
        observeInFragment(viewModel.state) { renderState(it) }
    }

    /**
     * Loading and Idle toggle between the button and the spinner. The validation and outcome
     * states leave both as they are, which is why the view model posts Idle before each of those.
     */
    private fun renderState(state: ResetPasswordViewModel.ResetPasswordState) {
        binding!!.apply {
            when(state) {
                ResetPasswordViewModel.ResetPasswordState.Loading -> {
                    resetButton.hide()
                    loginProgress.show()
                }
                ResetPasswordViewModel.ResetPasswordState.Idle -> {
                    resetButton.show()
                    loginProgress.hide()
                }
                ResetPasswordViewModel.ResetPasswordState.InvalidEmail ->
                    emailLayout.showError(R.string.message_email)
                ResetPasswordViewModel.ResetPasswordState.EmptyField ->
                    emailLayout.showError(R.string.message_empty_field)
                ResetPasswordViewModel.ResetPasswordState.EmailSent -> {
                    Toast.makeText(requireContext(), R.string.message_reset_email_sent, Toast.LENGTH_LONG).show()
                }
                is ResetPasswordViewModel.ResetPasswordState.Fail -> {
                    Snackbar.make(binding!!.root, requireContext().toErrorMessage(state.error), Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }


}
