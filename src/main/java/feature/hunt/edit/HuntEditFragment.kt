/*
 * Screen for creating or editing a hunt: it reads the hunt, copy flag and taskset from its
 * arguments, forwards each user action to CreateEditHuntViewModel, and draws what the view model
 * sends back. Data moves one way: the view model emits HuntDetails, renderFormState writes them
 * into the views, and listeners report edits back as view model calls. One-shot Effect events open
 * dialogs, sheets and messages, and results from the media sheet come back through the child
 * fragment manager. Back presses never go to the host; the view model decides what happens next.
 */
package feature.hunt.edit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import app.common.ConfirmDialogHelper
import app.common.bindTaskset
import app.common.hide
import app.common.show
import app.common.hideKeyboard
import app.common.bindTextWatcher
import app.common.observeInFragment
import app.common.showError
import app.media.SelectMediaOptionsSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import feature.hunt.edit.CreateEditHuntViewModel.Effect
import feature.hunt.image.HuntImagePickerFragment
import nodes.woopapp.R
import app.ui.binding.CreateHuntBinding
import app.ui.binding.ItemTasksetBinding
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.hunt.Hunt
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.base.BackPressHandler
import ui.base.getSerializableExtra
import ui.base.showLongToast
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage

class HuntEditFragment : Fragment(R.layout.fragment_create_edit_hunt), BackPressHandler {
    private val viewBinding by viewBinding { fragment: Fragment ->
        CreateHuntBinding.bind(fragment.requireView())
    }

    /**
     * Resolved from Koin the first time it is used, so it is only touched once the view exists.
     */
    private val viewModel: CreateEditHuntViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel(null, CreateEditHuntViewModel::class, null)
    }

    /**
     * Read from the arguments on every access rather than cached; shouldCopy falls back to false
     * when there are no arguments or no flag.
     */
    private val hunt: Hunt? get() = arguments.getSerializableExtra("hunt_key") as Hunt?
    private val shouldCopy: Boolean get() = arguments?.getBoolean("should_copy_key", false) ?: false

    /**
     * Re-read on each render until the view model has taken it.
     */
    private val taskset: Taskset? get() = arguments.getSerializableExtra("taskset_key") as Taskset?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and observers are attached before initialize, so the view is already
        // subscribed when the view model starts from the passed hunt.
        setupListeners()
        observeViewModel()
        viewModel.initialize(hunt, shouldCopy)
        setupMediaOptionsResult()
    }

    /**
     * Always reports the press as handled; the view model can answer with ConfirmLeave instead of
     * closing.
     */
    override fun consumeBackPress(): Boolean {
        viewModel.onBackClicked()
        return true
    }

    companion object {

        /**
         * Arguments are set only for non-null values, and the copy flag is stored only together
         * with a hunt, so without a hunt shouldCopy reads false.
         */
        fun newInstance(
            hunt: Hunt?,
            taskset: Taskset? = null,
            shouldCopy: Boolean = false,
        ): HuntEditFragment {
            val fragment = HuntEditFragment()
            hunt?.let {
                fragment.arguments = bundleOf(
                    "hunt_key" to it,
                    "should_copy_key" to shouldCopy,
                )
            }
            taskset?.let {
                fragment.arguments = bundleOf(
                    "taskset_key" to it,
                )
            }
            return fragment
        }
    }

    private fun setupHuntImageListener() {
        viewBinding.ilCreateHunt.huntImage.setOnClickListener {
            viewModel.checkVipAccess()
        }
    }

    private fun setupNameFields() {
        viewBinding.ilCreateHunt.apply {
            // Typed text goes to the view model on each change, with maxLength 50 for the title
            // and 200 for the description passed to bindTextWatcher.
            huntNameLayout.bindTextWatcher(huntNameInput, maxLength = 50) {
                viewModel.onTitleChanged(it)
            }
            huntDescriptionLayout.bindTextWatcher(huntDescriptionInput, maxLength = 200) {
                viewModel.onDescriptionChanged(it)
            }
        }
    }

    private fun setupMenu() {
        viewBinding.mtToolbar.setOnMenuItemClickListener { item ->
            requireActivity().hideKeyboard()
            // The returned flag tells the toolbar whether the item was consumed; unknown item ids
            // return false.
            var handled = true
            when (item.itemId) {
                R.id.btnSave -> viewModel.onSaveHuntClicked()
                R.id.btnDelete -> {
                    // Deletion is requested only after the user confirms in the dialog.
                    ConfirmDialogHelper.createConfirmDialog(requireContext(), R.string.message_delete_hunt) {
                        viewModel.onDeleteHuntClicked()
                    }
                }

                else -> handled = false
            }
            handled
        }
    }

    private fun setupSwitchListeners() {
        viewBinding.ilCreateHunt.apply {
            publicHuntSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onVisibilityChanged(isChecked)
            }
            numericRunSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onOrderChanged(isChecked)
            }
        }
    }

    private fun setupListeners() {
        viewBinding.mtToolbar.setNavigationOnClickListener {
            viewModel.onBackClicked()
        }
        viewBinding.ilCreateHunt.addTasksetLayout.setOnClickListener {
            viewModel.openTasksetEditor()
        }
        viewBinding.ilCreateHunt.editPointsLayout.setOnClickListener {
            viewModel.openRouteEditor()
        }
        viewBinding.btnSetTreasure.setOnClickListener {
            viewModel.openRouteEditor()
        }
        setupMenu()
        setupNameFields()
        setupHuntImageListener()
        setupSwitchListeners()
    }

    private fun setupMediaOptionsResult() {
        // Registered on childFragmentManager because the media sheet is shown there in
        // handleViewEvent; passing this as owner ties delivery to the fragment's lifecycle.
        childFragmentManager.setFragmentResultListener("media_options_request_key", this) { requestKey, bundle ->
            if (requestKey == "media_options_request_key") {
                // Only a URI result becomes the hunt image; any other option opens the image
                // picker.
                when (val option = SelectMediaOptionsSheet.getOutput(bundle)) {
                    is SelectMediaOptionsSheet.OutputOption.UriOutput -> viewModel.onImagePickedFromCameraRoll(option.uri)
                    else -> viewModel.showImagePicker()
                }
            }
        }
    }

    /**
     * Swaps the add button for the taskset section, binding that section's root as an item row
     * whose click asks the view model for taskset options.
     */
    private fun showTaskset(taskset: Taskset) {
        viewBinding.ilCreateHunt.addTasksetLayout.hide()
        viewBinding.ilCreateHunt.tasksetSection.root.show()
        ItemTasksetBinding.bind(viewBinding.ilCreateHunt.tasksetSection.root).apply {
            root.isClickable = true
            root.isFocusable = true
            bindTaskset(taskset, true)
            root.setOnClickListener { viewModel.showTasksetOptions() }
        }
    }

    private fun observeViewModel() {
        // Steady state goes to renderFormState, one-shot events go to handleViewEvent.
        observeInFragment(viewModel.getHuntState(), ::renderFormState)
        observeInFragment(viewModel.getEffects(), ::handleViewEvent)
    }

    private fun handleViewEvent(event: Effect) {
        when (event) {
            Effect.ConfirmLeave -> {
                // Leaving happens only after the user accepts losing changes.
                ConfirmDialogHelper.createChangesLostDialog(requireContext()) {
                    viewModel.onClose()
                }
            }

            Effect.ShowSaving -> showLongToast(R.string.message_hunt_saved)
            is Effect.Fail -> {
                // The error is turned into readable text and shown as a snackbar on the root view.
                viewBinding.root.showSnackbarMessage(requireContext().toErrorMessage(event.error))
            }

            Effect.ShowTasksetOptions -> TasksetOptionsSheet().show(childFragmentManager, "taskset_options")
            Effect.ShowImageOptions -> {
                SelectMediaOptionsSheet.newInstance(SelectMediaOptionsSheet.InputParams(false, true))
                    .show(childFragmentManager, "hunt_image_options")
            }

            Effect.ShowImagePicker -> {
                HuntImagePickerFragment().show(childFragmentManager, "hunt_image_premade")
            }
        }
    }

    /**
     * Writes the whole form from one HuntDetails each time, so every field reflects the latest
     * state, not earlier edits.
     */
    private fun renderFormState(details: HuntDetails) {
        viewBinding.ilCreateHunt.apply {
            huntNameInput.setText(details.title)
            if (details.showTitleError) {
                huntNameLayout.showError(R.string.message_empty_field)
            }
            huntDescriptionInput.setText(details.text)
            if (details.showTextError) {
                huntDescriptionLayout.showError(R.string.message_empty_field)
            }
            // With zero treasures the edit-points row and its divider are hidden; with 3, say,
            // they show and the label is formatted with 3.
            if (details.treasuresCount == 0) {
                editPointsLayout.hide()
                divider3.hide()
            } else {
                editPointsLayout.show()
                divider3.show()
                (editPointsLayout.getViewById(R.id.tvEditPoints) as TextView).text = getString(R.string.label_edit_posters_android, details.treasuresCount)
            }
            // A taskset in the state wins; otherwise a taskset passed in the arguments is removed
            // from them and handed to applyTaskset once, so later renders don't apply it again;
            // only when neither exists does the add button show.
            if (details.taskset != null) {
                showTaskset(details.taskset)
            } else if (taskset != null) { taskset?.let { arguments?.remove("taskset_key"); viewModel.applyTaskset(it) } } else { showAddTasksetButton() }
            numericRunSwitch.setChecked(details.isNumeric)
            // The public switch and its divider appear or disappear together.
            if (details.isPublicSwitchVisible) {
                publicHuntSwitch.show()
                divider6.show()
            } else {
                publicHuntSwitch.hide()
                divider6.hide()
            }
            publicHuntSwitch.setChecked(details.isPublic)
            huntImage.loadImage(details.huntImage)
            huntImage.setProgressVisible(details.huntImageLoading)
        }
        // Enabling is applied after the switch's value is set, and is separate from its
        // visibility.
        setPrivacyEnabled(details.isPublicSwitchEnabled)
    }

    /**
     * An enabled switch hides its subtitle and a disabled one shows it, so the two states always
     * pair.
     */
    private fun setPrivacyEnabled(enabled: Boolean) {
        if (enabled) {
            viewBinding.ilCreateHunt.publicHuntSwitch.isEnabled = true
            viewBinding.ilCreateHunt.publicHuntSwitch.setSubtitleVisible(false)
        } else {
            viewBinding.ilCreateHunt.publicHuntSwitch.isEnabled = false
            viewBinding.ilCreateHunt.publicHuntSwitch.setSubtitleVisible(true)
        }
    }

    /**
     * The reverse of showTaskset: the add button shows and the taskset section hides.
     */
    private fun showAddTasksetButton() {
        viewBinding.ilCreateHunt.addTasksetLayout.show()
        viewBinding.ilCreateHunt.tasksetSection.root.hide()
    }
}
