/*
 * Shows a new update dialog each time the view model's state emits, and navigates through a
 * SlidingNavigator placed directly in the window's content view. Back presses and outside taps
 * cannot dismiss the dialog. Update opens the link and finishes the activity; Continue appears
 * only for an optional update and asks the view model to recheck.
 */
package nodes.woopapp.feature.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.common.observeWithOwner
import app.feature.splash.SplashViewModel
import com.github.terrakok.cicerone.Navigator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nodes.woopapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.NavigatorActivity
import ui.base.SlidingNavigator

/**
 * The launcher. It shows no screen of its own: SplashViewModel opens login or the user home and
 * finishes it, or asks for an update first. It is no DeepLinkHandler, so a link that came with the
 * launch waits in CoreService until the user home registers.
 */
class SplashActivity : NavigatorActivity() {

    override val router: Navigator by lazy {
        // android.R.id.content is the window's root container, so screens go there without any
        // layout of the activity's own.
        SlidingNavigator(this, android.R.id.content)
    }

    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each emission builds a new dialog; an earlier dialog is not closed here.
        observeWithOwner(viewModel.state) { update ->
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.title_new_version)
                .setMessage(update.updateLink)
                .setCancelable(false)
                .setPositiveButton(R.string.button_update) { _, _ ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.updateLink)))
                    // Finishing after starting the viewer means that coming back from it does not
                    // return to this activity.
                    finish()
                }
                .apply {
                    if (!update.isMandatoryUpdate) {
                        setNegativeButton(R.string.button_continue) { _, _ -> viewModel.recheckStartup() }
                    }
                }
                .show()
        }
    }
}
