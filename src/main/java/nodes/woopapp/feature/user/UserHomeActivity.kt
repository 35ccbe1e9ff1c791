/*
 * Hosts the user-home screens in flFragmentContainer through a RenvaNorAdapter navigator. It turns
 * UserHomeCoordinator states into side effects: launching the create or join flow, confirm dialogs
 * to stop or leave a hunt, a board prompt, or an error snackbar. Deep links and the flow
 * activity's result both go straight to the coordinator.
 */
package nodes.woopapp.feature.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.common.ConfirmDialogHelper
import app.common.observeWithOwner
import app.hunt.TaskFeedbackDialog
import app.navigation.NavDestinations
import com.github.terrakok.cicerone.Navigator
import com.google.android.material.snackbar.Snackbar
import deeplink.DeepLink
import feature.user.UserHomeCoordinator
import feature.user.UserHomeCoordinator.UiState
import nodes.woopapp.R
import nodes.woopapp.feature.hunt.CreateHuntFlowActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import renvanor.RenvaNorAdapter
import ui.base.BaseActivity
import ui.base.toErrorMessage

/**
 * Hosts the user home and the game screens. Its UserHomeCoordinator is shared with the fragments.
 */
class UserHomeActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, UserHomeActivity::class.java)
    }

    override val router: Navigator by lazy { RenvaNorAdapter(this, R.id.flFragmentContainer) }

    private val coordinator: UserHomeCoordinator by viewModel()

    // The create/join flow answers "hunt_session_stated_key" = true once a hunt was started.
    private val huntFlowLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The launcher is registered while the activity is constructed, which the result API
        // requires before the activity starts. A cancelled flow, missing data or an absent extra
        // gives false, because null does not equal true.
        coordinator.onSessionChanged(it.data?.getBooleanExtra("hunt_session_stated_key", false) == true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The root goes first, before super registers for a pending link; the coordinator may
        // open a link or a running session on top.
        if (savedInstanceState == null) huntRouter.newRootScreen(NavDestinations.userHomeScreen)
        super.onCreate(savedInstanceState)
        observeWithOwner(coordinator.state, ::render)
    }

    /**
     * Opening a link is left entirely to the coordinator; this class keeps no link of its own.
     */
    override fun handleDeepLink(deepLink: DeepLink) = coordinator.openDeepLink(deepLink)

    private fun render(state: UiState) {
        // ShowOwnerHunt and ShowParticipantHunt differ only in their message and in which
        // coordinator method the confirm button calls.
        when (state) {
            is UiState.SelectHuntFlow ->
                huntFlowLauncher.launch(CreateHuntFlowActivity.createIntent(this, state.shouldNavigateToCreate))
            is UiState.ShowOwnerHunt ->
                ConfirmDialogHelper.createConfirmDialog(this, R.string.message_stop_hunt) { coordinator.onStopHuntConfirmed() }
            is UiState.ShowParticipantHunt ->
                ConfirmDialogHelper.createConfirmDialog(this, R.string.message_leave_hunt) { coordinator.onLeaveHuntConfirmed() }
            is UiState.ShowJoinPrompt -> TaskFeedbackDialog.showSeeBoardDialog(this) {}
            is UiState.Fail ->
                Snackbar.make(binding.root, toErrorMessage(state.error), Snackbar.LENGTH_LONG).show()
        }
    }
}
