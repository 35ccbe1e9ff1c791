/*
 * Bottom sheet that lets the user pick a hunt image from a grid. Its own view model fetches the
 * URLs. When they arrive, the progress view is hidden and the adapter is filled, and a failure
 * state shows a snackbar instead. Tapping an image forwards the URL to the parent fragment's hunt
 * view model and closes the sheet. The binding exists only between onCreateView and onDestroyView.
 */
package feature.hunt.image

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.common.hide
import app.common.observeInFragment
import app.ui.binding.SelectImageFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import feature.hunt.edit.CreateEditHuntViewModel
import nodes.woopapp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage
import kotlin.math.floor

class HuntImagePickerFragment : BottomSheetDialogFragment() {
    /**
     * Null outside the view lifecycle, and getBinding throws IllegalStateException if it is used
     * then.
     */
    private var binding: SelectImageFragmentBinding? = null
    private fun getBinding(): SelectImageFragmentBinding = checkNotNull(binding)

    /**
     * The choice goes to the hunt view model before dismiss, so the parent already holds it when
     * the sheet closes.
     */
    private val adapter = HuntImageAdapter {
        getHuntViewModel().onImageSelected(it)
        dismiss()
    }

    private val imageViewModelLazy = viewModel<SelectHuntImageViewModel>()
    private fun getImageViewModel(): SelectHuntImageViewModel = imageViewModelLazy.value

    // Shares the view model of the parent fragment
    private val huntViewModelLazy = lazy { requireParentFragment().getViewModel<CreateEditHuntViewModel>() }
    /**
     * Resolved on the first tap, and requireParentFragment throws there unless the sheet was added
     * as a child of a fragment.
     */
    private fun getHuntViewModel(): CreateEditHuntViewModel = huntViewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectImageFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * Number of columns that fit across the screen: the width divided by the image dimension,
     * rounded down, so 1080 px / 300 px = 3.6 gives 3.
     */
    fun getSpanCount(): Int {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val imageWidth = requireContext().resources.getDimensionPixelSize(R.dimen.hunt_image_size)
        return floor(screenWidth.toFloat() / imageWidth).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().imagesList.adapter = adapter
        getBinding().imagesList.setHasFixedSize(true)
        // The span count is worked out once, from the screen width when the view is created.
        getBinding().imagesList.layoutManager = GridLayoutManager(requireContext(), getSpanCount())
        observeViewModel()
    }

    private fun observeViewModel() {
        observeInFragment(getImageViewModel().state, ::onStateChanged)
        observeInFragment(getImageViewModel().imageUrls) { imageUrls ->
            getBinding().progress.hide()
            adapter.updateItems(imageUrls)
        }
    }

    private fun onStateChanged(state: SelectHuntImageViewModel.ViewState) {
        when (state) {
            is SelectHuntImageViewModel.ViewState.Fail -> {
                getBinding().root.showSnackbarMessage(requireContext().toErrorMessage(state.error))
            }
        }
    }
}
