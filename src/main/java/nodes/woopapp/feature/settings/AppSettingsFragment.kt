/*
 * Shows the preference list from app_preferences and forwards each tapped entry to a
 * SettingsViewModel, which does the opening, deleting and logging out. The view model is obtained
 * from the parent fragment on first use, so this fragment has to be hosted inside another
 * fragment. Once the view exists, three observed streams feed back: a registered user reveals the
 * logout and my-content header entries, a restart request clears the task and relaunches the
 * splash screen, and errors appear as a snackbar.
 */
package nodes.woopapp.feature.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.common.ConfirmDialogHelper
import app.common.observe
import nodes.woopapp.R
import nodes.woopapp.feature.splash.SplashActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import settings.SettingsViewModel
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage

/**
 * Экран настроек
 */
class AppSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Scoped to the parent fragment rather than this one, so it is shared with the host;
     * requireParentFragment throws if there is no parent fragment.
     */
    private val viewModel: SettingsViewModel by lazy {
        requireParentFragment().getViewModel<SettingsViewModel>()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        setPreferencesFromResource(R.xml.app_preferences, rootKey)

        // findPreference returns null when a key is absent from the XML, and the safe call then
        // attaches nothing; each listener returns true to mark the click as handled.
        findPreference<Preference>("key_my_tasksets")?.setOnPreferenceClickListener {
            viewModel.openMyTasksets()
            true
        }

        findPreference<Preference>("key_about")?.setOnPreferenceClickListener {
            viewModel.openAbout()
            true
        }

        findPreference<Preference>("key_contact")?.setOnPreferenceClickListener {
            viewModel.openContact()
            true
        }

        findPreference<Preference>("key_terms_and_conditions")?.setOnPreferenceClickListener {
            viewModel.openTermsAndConditions()
            true
        }

        findPreference<Preference>("key_delete_user")?.setOnPreferenceClickListener {
            // deleteUser is not called directly; it is handed to createConfirmDialog as the block to run
            // with the delete-user message.
            ConfirmDialogHelper.createConfirmDialog(requireContext(), R.string.message_delete_user) {
                viewModel.deleteUser()
            }
            true
        }

        findPreference<Preference>("key_logout")?.setOnPreferenceClickListener {
            viewModel.logout()
            true
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This code only ever makes these two entries visible and never hides them again.
        observe(viewModel.registeredUser()) {
            findPreference<Preference>("key_logout")?.apply {
                isVisible = true
            }

            findPreference<Preference>("key_my_content_header")?.apply {
                isVisible = true
            }
        }

        observe(viewModel.restartRequests()) {

            // finishAffinity closes this activity and the ones below it with the same affinity, so
            // the splash screen starts with nothing behind it.
            requireActivity().finishAffinity()
            startActivity(Intent(requireActivity(), SplashActivity::class.java))
        }

        observe(viewModel.errors()) {
            view.showSnackbarMessage(requireContext().toErrorMessage(it))
        }
    }
}
