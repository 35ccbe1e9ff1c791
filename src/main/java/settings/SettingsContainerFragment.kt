/*
 * Shows a settings container screen whose toolbar back button asks SettingsViewModel to navigate
 * up. The view model comes from Koin and, being reached only inside the click listener, is created
 * on the first click.
 */
package settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.binding.ToolbarContainerBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import nodes.woopapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsContainerFragment : Fragment(R.layout.fragment_settings_container) {

    private val viewBinding: ToolbarContainerBinding by viewBinding { ToolbarContainerBinding.bind(it.requireView()) }

    private val viewModel: SettingsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.setNavigationOnClickListener { viewModel.navigateUp() }
    }
}
