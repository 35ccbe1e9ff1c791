/*
 * Bottom sheet with three taskset rows: view, remove and change. It holds no state of its own. It
 * inflates its layout in onCreateView and wires the rows in onViewCreated, and each click calls
 * one method on the parent fragment's CreateEditHuntViewModel before dismissing. Because that view
 * model is looked up from the parent fragment, the sheet must be shown through that fragment's
 * child fragment manager.
 */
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
class TasksetOptionsSheet : BottomSheetDialogFragment() {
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

    /**
     * The layout is inflated without attaching it; the dialog fragment adds the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TasksetOptionsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after inflation in onCreateView, so getBinding cannot fail here.
        getBinding().tvViewTaskset.setOnClickListener(::onViewTasksetClick)
        getBinding().tvRemoveTaskset.setOnClickListener(::onRemoveTasksetClick)
        getBinding().tvChangeTaskset.setOnClickListener(::onChangeTasksetClick)
    }

    /**
     * The call goes to the same view model instance the parent holds, so the parent sees the
     * change after the sheet closes.
     */
    private fun onViewTasksetClick(view: View) {
        getViewModel().openTasksetSettings()
        dismiss()
    }

    private fun onRemoveTasksetClick(view: View) {
        getViewModel().onTasksetRemoved()
        dismiss()
    }

    private fun onChangeTasksetClick(view: View) {
        getViewModel().onChangeTasksetClicked()
        dismiss()
    }
}
