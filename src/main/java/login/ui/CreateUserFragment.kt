/*
 * The sign-up screen. Four text fields copy each edit into CreateUserViewModel, and the create
 * button closes the keyboard and calls onSubmit, which judges those stored values. Two view model
 * streams come back: loading swaps the button for a progress bar, and state becomes an error on
 * one input layout or, for Fail, a long snackbar. The fragment holds only its view binding; all
 * input lives in the view model.
 */
package login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.hide
import app.common.show
import app.common.hideKeyboard
import app.common.addStatusBarMarginTopToView
import app.common.bindTextWatcher
import app.common.observeInFragment
import app.common.showError
import app.ui.binding.CreateUserFragmentBinding
import com.google.android.material.snackbar.Snackbar
import login.ui.CreateUserViewModel.CreateUserUiState
import nodes.woopapp.R
import renvanor.BaseScreen
import ui.base.backgroundResource
import ui.base.toErrorMessage
import viewmodel.ownerViewModel

internal class CreateUserFragment : Fragment(), BaseScreen {

    /**
     * Resolved on first access and at most once, even if reached from several threads.
     */
    private val viewModel: CreateUserViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The first read happens in observeState during onViewCreated; the listeners set up
        // earlier only capture the fragment and do not touch the property.
        ownerViewModel(null, CreateUserViewModel::class, null)
    }
    private var _binding: CreateUserFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = CreateUserFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps read binding, so they can only run once onCreateView has set it.
        bindInputs()
        observeState()
    }

    private fun bindInputs() {
        binding.cibvBackground.setBackgroundImageResource(backgroundResource)
        binding.vWoopHeader.root.addStatusBarMarginTopToView()
        binding.btnBack.setOnClickListener(::onBackClicked)
        binding.btnCreateUser.setOnClickListener(::onCreateUserClicked)
        // Every text change is copied into the view model, so it holds the current input when
        // onSubmit reads it.
        binding.tilUserName.bindTextWatcher(binding.tieUserName) { viewModel.userName = it }
        binding.tilUserEmail.bindTextWatcher(binding.tieUserEmail) { viewModel.email = it }
        binding.tilUserPassword.bindTextWatcher(binding.tieUserPassword) { viewModel.password = it }
        binding.tilUserConfirmPassword.bindTextWatcher(binding.tieUserConfirmPassword) {
            viewModel.confirmPassword = it
        }
    }

    private fun onBackClicked(view: View) {
        // The fragment does not pop itself; going back is left to the view model.
        viewModel.navigateBack()
    }

    private fun onCreateUserClicked(view: View) {
        // The keyboard is closed before onSubmit runs, whatever the outcome.
        requireActivity().hideKeyboard()
        viewModel.onSubmit()
    }

    private fun observeState() {
        observeInFragment(viewModel.state) {
            renderEvent(it)
        }

        observeInFragment(viewModel.loading) {
            // While loading, the button is hidden and the progress bar shown, so the button cannot
            // be pressed again until loading turns false.
            when (it) {
                true -> {
                    binding.btnCreateUser.hide()
                    binding.pbLoginProgress.show()
                }
                false -> {
                    binding.btnCreateUser.show()
                    binding.pbLoginProgress.hide()
                }
            }
        }
    }

    private fun renderEvent(event: CreateUserUiState) {
        // Most states put an error on a single input layout. Failure carries an AppError, which is
        // turned into text and shown in a long Snackbar.
        when (event) {
            // A blank name has its own message, while the other empty fields share the empty-field
            // text.
            CreateUserUiState.EmptyName -> binding.tilUserName.showError(R.string.message_user_name)
            // Both email states use the same layout with different texts: InvalidEmail shows the
            // email message, EmptyEmail the empty-field text.
            CreateUserUiState.InvalidEmail -> binding.tilUserEmail.showError(R.string.message_email)
            CreateUserUiState.EmptyEmail -> binding.tilUserEmail.showError(R.string.message_empty_field)
            CreateUserUiState.EmptyPassword -> binding.tilUserPassword.showError(R.string.message_empty_field)
            CreateUserUiState.WeakPassword -> binding.tilUserPassword.showError(R.string.message_password)
            // The confirm field gets the same pair of texts as the password field: empty-field for
            // a blank value, the password message for a weak one.
            CreateUserUiState.EmptyConfirmPassword -> binding.tilUserConfirmPassword.showError(R.string.message_empty_field)
            CreateUserUiState.WeakConfirmPassword -> binding.tilUserConfirmPassword.showError(R.string.message_password)
            is CreateUserUiState.Fail -> Snackbar.make(
                    binding.root,
                    requireContext().toErrorMessage(event.error),
                    Snackbar.LENGTH_LONG
            )
                    .show()
        }
    }
}
