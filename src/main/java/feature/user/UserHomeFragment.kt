/*
 * Drives the home screen: it greets the user, wires the hunt, join and settings buttons to
 * UserHomeViewModel, and on each view creation checks Google Play services before asking for fine
 * location permission. Data flows one way. The view model publishes a UiState that renderState
 * writes into the binding, while clicks and the permission outcome go back as view model calls.
 * The view model is built with the coordinator shared at activity scope, so create and find
 * actions reach that activity-wide instance rather than one owned by this fragment.
 */
package feature.user

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import nodes.woopapp.R
import app.common.hide
import app.common.show
import app.common.addStatusBarMarginTopToView
import app.common.observeInFragment
import app.ui.binding.HomeBinding
import feature.user.UserHomeViewModel.UiState
import ui.base.backgroundResource
import ui.base.toErrorMessage
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import renvanor.BaseScreen

class UserHomeFragment : Fragment(R.layout.fragment_user_home), BaseScreen {

    /**
     * Bound from the fragment's view on first access, so it may only be read while that view
     * exists, from onViewCreated onward.
     */
    private val viewBinding: HomeBinding by viewBinding { HomeBinding.bind(it.requireView()) }

    /**
     * Resolved through Koin at activity scope, so the coordinator outlives this fragment and can
     * be shared with other fragments of the same activity.
     */
    private val coordinator: UserHomeCoordinator by sharedViewModel()

    /**
     * The coordinator is read inside the parameter lambda, so it is resolved only when the view
     * model is first created.
     */
    private val viewModel: UserHomeViewModel by viewModel { parametersOf(coordinator) }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches the started state. The boolean result is passed on unchanged.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> onLocationPermissionResult(isGranted) }

    /**
     * Views and listeners are set up before observing, because LiveData may deliver its latest
     * state immediately. The Play services check runs last, since it can show a dialog or a
     * permission prompt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeState()
        checkPlayServices()
    }

    // =============================================================================================
    // Permission Logic
    // =============================================================================================

    private fun checkPlayServices() {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(requireContext())

        // Location is requested only when Play services report SUCCESS. Any other code shows the
        // library's error dialog, if it returns one, and no location request is made on this pass.
        if (resultCode == com.google.android.gms.common.ConnectionResult.SUCCESS) {
            requestLocationPermission()
        } else {
            googleApiAvailability.getErrorDialog(this, resultCode, 1)?.show()
        }
    }

    private fun requestLocationPermission() {
        val hasPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Both branches end in viewModel.onLocationPermissionResult: directly with true when
        // permission is already held, otherwise asynchronously through the launcher callback once
        // the user answers.
        if (!hasPermission) {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            viewModel.onLocationPermissionResult(true)
        }
    }

    private fun onLocationPermissionResult(isGranted: Boolean) {
        viewModel.onLocationPermissionResult(isGranted)
    }

    // =============================================================================================
    // Observe state
    // =============================================================================================

    private fun observeState() {
        observeInFragment(viewModel.uiState, ::renderState)
    }

    /**
     * RenderUser shows both hunt buttons, while RenderGuest hides only the create button and
     * leaves the find button as it was. Fail changes neither the greeting nor the buttons.
     */
    private fun renderState(state: UiState) {
        when (state) {
            is UiState.RenderUser -> {
                viewBinding.greetingText.text = getString(R.string.label_hi) + " " + state.name
                
                viewBinding.createHuntButton.show()
                viewBinding.findHuntButton.show()
            }
            is UiState.RenderGuest -> {
                viewBinding.createHuntButton.hide()
                // The guest greeting is the label, a space, the name and then the guest label
                // appended with no separator in between.
                viewBinding.greetingText.text = getString(R.string.label_hi) + " " + state.name + getString(R.string.label_guest)
            }
            is UiState.Fail -> {
                // The error is turned into readable text through the context, because the message
                // resources need one.
                showError(requireContext().toErrorMessage(state.error))
            }
        }
    }

    // =============================================================================================
    // Setup
    // =============================================================================================

    private fun setupViews() {
        with(receiver = viewBinding) {
            backgroundView.setBackgroundImageResource(backgroundResource)
            
            // Pushes the settings button below the status bar.
            settingsButton.addStatusBarMarginTopToView()
            
            settingsButton.setOnClickListener(::onSettingsClick)
            createHuntButton.setOnClickListener(::onCreateHuntClick)
            findHuntButton.setOnClickListener(::onFindHuntClick)
            joinHuntButton.setOnClickListener(::onJoinHuntClick)
        }
    }

    private fun showError(message: String) {
        Snackbar.make(viewBinding.root, message, Snackbar.LENGTH_LONG).show()
    }

    // =============================================================================================
    // Listeners
    // =============================================================================================

    private fun onCreateHuntClick(v: View) {
        viewModel.onCreateHunt()
    }

    private fun onFindHuntClick(v: View) {
        viewModel.onFindHunt()
    }

    private fun onJoinHuntClick(v: View) {
        viewModel.openJoinGame()
    }

    private fun onSettingsClick(v: View) {
        viewModel.openSettings()
    }

}
