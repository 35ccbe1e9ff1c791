/*
 * Shows one HTML content page, chosen by a HtmlContentType stored in the fragment arguments. The
 * type sets the toolbar title and is passed to HtmlContentViewModel as a Koin parameter. The
 * fragment then renders the view model's content as spanned text and shows its errors in a
 * snackbar. Create it through newInstance so that the type is stored under HTML_CONTENT_TYPE_KEY.
 */
package settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.hide
import app.common.observeInFragment
import app.common.toSpanned
import app.ui.binding.ContentScreenBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import nodes.woopapp.R
import nodes.woopapp.domain.model.Content
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.base.getEnumExtra
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage

class HtmlContentFragment : Fragment(R.layout.fragment_html_content) {

    private val viewBinding: ContentScreenBinding by viewBinding { ContentScreenBinding.bind(it.requireView()) }
    /**
     * Read from the arguments again on every access rather than cached.
     */
    private val htmlContentType: HtmlContentType get() = arguments.getEnumExtra(HTML_CONTENT_TYPE_KEY, HtmlContentType.About)

    /**
     * Lazy, so the view model and its parameter are first resolved in observeViewModel.
     */
    private val viewModel: HtmlContentViewModel by viewModel { parametersOf(htmlContentType) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyContentTitle(htmlContentType)
        observeViewModel()
    }

    private fun applyContentTitle(type: HtmlContentType) {
        val title = when (type) {
            HtmlContentType.TermsAndConditions -> R.string.title_terms_conditions
            HtmlContentType.About -> R.string.button_about_app
            HtmlContentType.Contact -> R.string.button_contact_support
        }
        viewBinding.toolbar.setTitle(title)
        viewBinding.toolbar.setNavigationOnClickListener { viewModel.navigateUp() }
    }

    private fun showContentBody(content: Content) {
        viewBinding.contentText.text = content.content.toSpanned()
        // The progress indicator hides only once content arrives, so an error leaves it showing.
        viewBinding.contentProgress.hide()
    }

    private fun observeViewModel() {
        observeInFragment(viewModel.content) {
            showContentBody(it)
        }

        observeInFragment(viewModel.error) { error ->
            viewBinding.root.showSnackbarMessage(requireContext().toErrorMessage(error))
        }
    }

    companion object {
        const val HTML_CONTENT_TYPE_KEY = "html_content_type_key"

        fun newInstance(htmlContentType: HtmlContentType): HtmlContentFragment {
            val fragment = HtmlContentFragment()
            // bundleOf stores the enum, which is Serializable, under the same key that
            // htmlContentType reads back.
            fragment.arguments = bundleOf(HTML_CONTENT_TYPE_KEY to htmlContentType)
            return fragment
        }
    }
}
