/*
 * Displays one image, whose URL comes from the fragment arguments, under a toolbar whose
 * navigation button asks the injected HuntRouter to go back. Callers create it through
 * newInstance, which stores the URL and the extra-space flag in the arguments bundle.
 * onViewCreated reads both values back through the private getters before it wires up the views.
 */
package app.media

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.common.loadImage
import app.common.addStatusBarPaddingTopToView
import app.ui.binding.ImageBinding
import app.navigation.HuntRouter
import nodes.woopapp.R
import org.koin.android.ext.android.inject

class ImagePreviewFragment : Fragment(R.layout.fragment_image_preview) {

    private val binding by viewBinding { ImageBinding.bind(requireView()) }
    private val router: HuntRouter by inject()

    companion object {
        private const val IMAGE_URL_KEY = "image_url_key"
        private const val SHOULD_ADD_EXTRA_SPACE_KEY = "should_add_extra_space_key"

        fun newInstance(imageUrl: String, shouldAddExtraSpace: Boolean): ImagePreviewFragment {
            return ImagePreviewFragment().apply {
                arguments = bundleOf(
                    IMAGE_URL_KEY to imageUrl,
                    SHOULD_ADD_EXTRA_SPACE_KEY to shouldAddExtraSpace
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no URL in the arguments the method returns early, so the padding, the image and the
        // back listener are all left unset.
        val imageUrl = getImageUrl() ?: return
        // When the flag is true, the toolbar gets addStatusBarPaddingTopToView; when it is false,
        // the toolbar keeps its layout padding.
        if (getShouldAddExtraSpace()) {
            binding.toolbar.addStatusBarPaddingTopToView()
        }
        binding.imageView.loadImage(imageUrl)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(v: View) {
        router.goBack()
    }

    private fun getImageUrl(): String? = arguments?.getString(IMAGE_URL_KEY)
    /**
     * A missing bundle gives false through the elvis operator, and getBoolean also returns false
     * for a missing key.
     */
    private fun getShouldAddExtraSpace(): Boolean = arguments?.getBoolean(SHOULD_ADD_EXTRA_SPACE_KEY) ?: false
}
