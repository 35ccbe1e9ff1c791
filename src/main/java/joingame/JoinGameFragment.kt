/*
 * The join-a-game screen. Every edit of the PIN field goes to JoinGameViewModel, and the join and
 * back buttons call into it. The fragment renders two streams back: loading toggles the progress
 * bar, and a Fail state becomes a snackbar. The coordinator comes from the activity's view model
 * store and is passed to the view model as a parameter, so both work with the coordinator the
 * hosting activity uses.
 */
package joingame

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.common.observeInFragment
import app.common.setVisibleOrGone
import app.exceptions.InvalidSessionCodeException
import app.exceptions.SessionNotFoundException
import app.result.AppError
import app.ui.binding.JoinGameBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import feature.user.UserHomeCoordinator
import game.join.JoinGameViewModel
import nodes.woopapp.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import renvanor.BaseScreen
import ui.base.backgroundResource
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage

class JoinGameFragment : Fragment(R.layout.fragment_join_game), BaseScreen {

    private val viewBinding by viewBinding(JoinGameBinding::bind)
    private val coordinator: UserHomeCoordinator by sharedViewModel()
    /**
     * parametersOf hands the coordinator to the view model's Koin definition when the view model
     * is first created; later lookups reuse that instance.
     */
    private val viewModel: JoinGameViewModel by viewModel { parametersOf(coordinator) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            cibvBackground.setBackgroundImageResource(backgroundResource)
            btnBack.setOnClickListener { viewModel.leaveScreen() }
            // it is the field's Editable, so toString gives the whole current PIN, not just the
            // last change.
            otpGamePin.doAfterTextChanged { viewModel.setPin(it.toString()) }
            btnJoinHunt.setOnClickListener { viewModel.onJoinStartHuntClicked() }
        }
        observeInFragment(viewModel.loading) { viewBinding.pbPinProgress.setVisibleOrGone(it) }
        observeInFragment(viewModel.state) {
            // Only Fail is rendered, and other states are ignored. An error that is not a
            // GeneralError, or a GeneralError wrapping any other exception, falls back to the
            // generic AppError text.
            if (it is JoinGameViewModel.UiState.Fail) {
                // A short or unknown PIN fails with its own exception, which gets its own message.
                val message = when ((it.error as? AppError.GeneralError)?.exception) {
                    is InvalidSessionCodeException -> getString(R.string.message_incorect_pin)
                    is SessionNotFoundException -> getString(R.string.message_wrong_pin)
                    else -> requireContext().toErrorMessage(it.error)
                }
                viewBinding.root.showSnackbarMessage(message)
            }
        }
    }
}
