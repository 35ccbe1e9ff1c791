/*
 * Shows the guest login screen, where the user types a name and taps login. Edits and clicks go to
 * LoginAsGuestViewModel. Its state comes back through observeInFragment and swaps the button for a
 * progress bar, marks an empty name, or shows a snackbar for a failure. The binding exists only
 * between onCreateView and onDestroyView, and all view wiring happens from onViewCreated.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.addStatusBarMarginTopToView
import app.common.bindTextWatcher
import app.common.hide
import app.common.hideKeyboard
import app.common.observeInFragment
import app.common.show
import app.common.showError
import app.login.LoginAsGuestViewModel.LoginState
import app.ui.binding.LoginAsGuestBinding
import com.google.android.material.snackbar.Snackbar
import nodes.woopapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import renvanor.BaseScreen
import ui.base.backgroundResource
import ui.base.toErrorMessage

class LoginAsGuestFragment : Fragment(), BaseScreen {

  /**
   * Nullable backing field, so the view tree can be released in onDestroyView while the fragment
   * instance lives on.
   */
  private var _binding: LoginAsGuestBinding? = null
  /**
   * Throws if read while _binding is null, which is the case until onCreateView runs and after
   * onDestroyView.
   */
  private val binding get() = _binding!!
  /**
   * Koin's viewModel delegate is lazy; observeState reading its state during onViewCreated is what
   * first creates the view model.
   */
  private val viewModel by viewModel<LoginAsGuestViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment adds the returned view to the container itself.
    _binding = LoginAsGuestBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupViews()
    observeState()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the reference to the destroyed view tree so it can be collected while the fragment
    // itself stays alive.
    _binding = null
  }

  private fun setupViews() = with(binding) {
    cibvBackground.setBackgroundImageResource(backgroundResource)
    header.root.addStatusBarMarginTopToView()

    btnBack.setOnClickListener {
      viewModel.goBack()
    }

    btnLogin.setOnClickListener {
      requireActivity().hideKeyboard()
      viewModel.onLoginButtonClicked()
    }

    // Every edit is passed on, so a login click always uses the latest text.
    tilUserName.bindTextWatcher(tieUserName) {
      viewModel.onUserNameChanged(it)
    }
  }

  private fun observeState() {
    // Loading and Idle swap the button and the progress bar. Fail and EmptyUserName keep the
    // layout that the preceding Idle restored.
    observeInFragment(viewModel.state) { state ->
      when (state) {
        // Hiding the button while a login runs keeps it from being tapped again until an Idle
        // state shows it.
        LoginState.Loading -> {
          with(binding) {
            btnLogin.hide()
            pbLoginProgress.show()
          }
        }
        LoginState.Idle -> {
          with(binding) {
            btnLogin.show()
            pbLoginProgress.hide()
          }
        }
        is LoginState.Fail -> {
          // The error is turned into a readable message for the snackbar.
          Snackbar.make(binding.root, requireContext().toErrorMessage(state.error), Snackbar.LENGTH_LONG).show()
        }
        LoginState.EmptyUserName -> {
          // The error goes on the name's input layout and uses the shared empty-field message.
          binding.tilUserName.showError(R.string.message_empty_field)
        }
      }
    }
  }
}
