package feature.hunt.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TasksetOptionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Bottom sheet of taskset actions; each action forwards to the parent's view model, then closes
 * the sheet.
 */
class HuntDetailsFragment : BottomSheetDialogFragment() {
    private var binding: TasksetOptionsBinding? = null
    /**
     * Throws IllegalStateException if called before onCreateView has set the binding.
     */
    private fun getBinding(): TasksetOptionsBinding = checkNotNull(binding)

    // Shares the view model of the parent fragment
    private val viewModelLazy = lazy { requireParentFragment().getViewModel<CreateEditHuntViewModel>() }
    /**
     * Resolved on first use, so the parent fragment must be attached by then;
     * requireParentFragment throws otherwise.
     */
    private fun getViewModel(): CreateEditHuntViewModel = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TasksetOptionsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after inflation in onCreateView, so getBinding cannot fail here.
        getBinding().tvViewTaskset.setOnClickListener(::onPrimaryClick)
        getBinding().tvRemoveTaskset.setOnClickListener(::onSecondaryClick)
        getBinding().tvChangeTaskset.setOnClickListener(::onTertiaryClick)
    }

    private fun onPrimaryClick(view: View) {
        getViewModel().openTasksetSettings()
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        getViewModel().onTasksetRemoved()
        dismiss()
    }

    private fun onTertiaryClick(view: View) {
        getViewModel().onTasksetClicked()
        dismiss()
    }
}
