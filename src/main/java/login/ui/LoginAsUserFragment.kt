/*
 * Shows the log-in form, forwards typed email, password and button clicks to LoginAsUserViewModel,
 * and renders each LoginAsUserUiState it emits. The view binding exists only between onCreateView
 * and onDestroyView, so setupViews and observeState run from onViewCreated after inflation. Idle
 * and Loading swap the login button and the progress bar, field states put an error on the
 * matching input, and Fail shows a long snackbar.
 */
package login.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import nodes.woopapp.R
import app.common.bindTextWatcher
import app.common.hide
import app.common.hideKeyboard
import app.common.observeInFragment
import app.common.addStatusBarMarginTopToView
import app.common.show
import app.common.showError
import app.ui.binding.LoginAsUserBinding
import com.google.android.material.snackbar.Snackbar
import renvanor.BaseScreen
import ui.base.backgroundResource
import ui.base.toErrorMessage
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginAsUserFragment : Fragment(), BaseScreen {

    private var _binding: LoginAsUserBinding? = null

    /**
     * Valid only from onCreateView to onDestroyView; reading it outside throws NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: LoginAsUserViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginAsUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy, because the fragment can outlive
        // its view.
        _binding = null
    }

    private fun setupViews() {

        binding.cibvBackground.setBackgroundImageResource(backgroundResource)
        binding.header.root.addStatusBarMarginTopToView()

        // The OR adds the underline flag and keeps the paint flags already set on the text view.
        binding.tvResetPassword.paintFlags = binding.tvResetPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvResetPassword.setOnClickListener { viewModel.navigateToResetPassword() }

        binding.btnBack.setOnClickListener {
            viewModel.navigateBack()
        }

        binding.btnLogin.setOnClickListener {
            // The view model then reads the email and password last forwarded by the text watchers
            // below.
            requireActivity().hideKeyboard()
            viewModel.onLoginButtonClicked()
        }

        // Each change is stored in the view model, which reads it only when the login button is
        // clicked.
        binding.tilUserEmail.bindTextWatcher(binding.tieUserEmail) { email ->
            viewModel.onUserEmailChanged(email)
        }

        binding.tilUserPassword.bindTextWatcher(binding.tieUserPassword) { password ->
            viewModel.onPasswordChanged(password)
        }
    }

    private fun observeState() {
        observeInFragment(viewModel.state) { state ->
            state.renderState()
        }
    }

    /**
     * Declared as an extension on the UI state inside the fragment, so the when tests this
     * directly while still reaching binding and requireContext.
     */
    private fun LoginAsUserViewModel.LoginAsUserUiState.renderState() {
        when (this) {
            LoginAsUserViewModel.LoginAsUserUiState.Idle -> {
                binding.btnLogin.show()
                binding.pbLoginProgress.hide()
            }

            LoginAsUserViewModel.LoginAsUserUiState.Loading -> {
                binding.btnLogin.hide()
                binding.pbLoginProgress.show()
            }

            is LoginAsUserViewModel.LoginAsUserUiState.Fail -> {
                // Fail does not touch the button or the progress bar; only Idle and Loading change
                // them.
                Snackbar.make(
                    binding.root,
                    requireContext().toErrorMessage(this.error),
                    Snackbar.LENGTH_LONG
                ).show()
            }

            // Field errors only set an error on the input layout and leave the button and progress
            // bar as they were.
            LoginAsUserViewModel.LoginAsUserUiState.EmailEmpty -> binding.tilUserEmail.showError(R.string.message_empty_field)

            LoginAsUserViewModel.LoginAsUserUiState.PasswordEmpty -> binding.tilUserPassword.showError(R.string.message_empty_field)

            LoginAsUserViewModel.LoginAsUserUiState.InvalidEmail -> binding.tilUserEmail.showError(R.string.message_email)
        }
    }
}
