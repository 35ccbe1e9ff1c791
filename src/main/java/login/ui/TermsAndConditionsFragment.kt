/*
 * Shows the terms-and-conditions screen. It binds a toolbar, an accept button and a text view to
 * TermsAndConditionsViewModel, asks it to load the content, and renders each TermsState it posts.
 * The progress bar follows Loading and Idle, the loaded content is set as spanned text, and
 * failures appear as a snackbar. As with the binding elsewhere, the !! accesses are valid only
 * while the view exists.
 */
package login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.common.addStatusBarMarginTopToView
import app.common.hide
import app.common.observeInFragment
import app.common.show
import app.common.toSpanned
import app.ui.binding.TermsConditionsBinding
import com.google.android.material.snackbar.Snackbar
import ui.base.toErrorMessage
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsAndConditionsFragment : Fragment() {

    private var binding: TermsConditionsBinding? = null
    private val viewModel: TermsAndConditionsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TermsConditionsBinding.inflate(inflater, container, /* attachToRoot = */ false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeState()
        // launchWhenStarted defers the call until the view lifecycle reaches STARTED. loadContent
        // itself launches in viewModelScope, so the load is not cancelled with this view, and
        // every newly created view requests the content again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.loadContent() }
    }

    private fun setupViews() {
        binding!!.apply {
            root.addStatusBarMarginTopToView()
            toolbar.setNavigationOnClickListener { viewModel.navigateBack() }
            acceptButton.setOnClickListener { viewModel.acceptTerms() }
        }
    }

    private fun observeState() {
        observeInFragment(viewModel.state) { renderState(it) }
    }

    /**
     * RenderContent replaces the text each time it arrives. Fail only shows a snackbar, because
     * the view model posts Idle first to hide the progress bar.
     */
    private fun renderState(state: TermsAndConditionsViewModel.TermsState) {
        binding!!.apply {
            when(state) {
                TermsAndConditionsViewModel.TermsState.Loading -> progressBar.show()
                TermsAndConditionsViewModel.TermsState.Idle -> progressBar.hide()
                is TermsAndConditionsViewModel.TermsState.RenderContent ->
                    termsContent.text = state.content.content.toSpanned()
                is TermsAndConditionsViewModel.TermsState.Fail -> {
                    Snackbar.make(binding!!.root, requireContext().toErrorMessage(state.error), Snackbar.LENGTH_LONG)
                        .show()
                }
            }
        }
    }
}
