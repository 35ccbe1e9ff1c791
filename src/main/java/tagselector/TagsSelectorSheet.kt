/*
 * Bottom sheet that lets the user pick tags grouped by category and returns the choice through the
 * fragment result API. Its arguments carry the preselected tags, the selector type and whether the
 * ten-tag limit applies. newInstance writes these arguments, and the property getters read them
 * back. When the view model delivers categories, the preselected tags found in them are marked
 * checked and the adapter is filled. The view state switches between the progress indicator, the
 * list and an error snackbar. Tapping done publishes the checked tags and dismisses the sheet;
 * callers read the result with getSelectedTagsFromResult.
 */
package tagselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.common.hide
import app.common.observeInFragment
import app.common.show
import app.ui.binding.SelectTagFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nodes.woopapp.R
import nodes.woopapp.domain.model.Category
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.base.getEnumExtra
import ui.base.showShortToast
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage

class TagsSelectorSheet : BottomSheetDialogFragment() {

    /**
     * Shown when a check is refused because ten tags are already checked and the limit is enabled.
     */
    private val tagsAdapter = TagsAdapter {
        showShortToast(R.string.message_not_more_10_tags)
    }

    private val viewModel: TagsSelectorViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel(null, TagsSelectorViewModel::class, null)
    }

    private var binding: SelectTagFragmentBinding? = null

    /**
     * Re-read from the arguments on every access; a missing array yields an empty list.
     */
    private val selectedTags: List<String>
        get() = arguments?.getStringArray(SelectedTagsKey)?.toList() ?: listOf()

    private val type: TagSelectorType?
        get() = arguments?.getEnumExtra(TagSelectorTypeKey, TagSelectorType.Filter)

    private val enableLimit: Boolean
        get() = arguments?.getBoolean(EnableLimitKey) ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SelectTagFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not retained; any binding!! call after this
        // point would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before any items arrive, so the limit applies from the very first check.
        tagsAdapter.limitEnabled = enableLimit

        when (type) {
            // Any other type and a null type, when there are no arguments, both get the categories
            // title.
            TagSelectorType.Filter -> binding!!.titleLabel.setText(R.string.button_filter)
            else -> binding!!.titleLabel.setText(R.string.title_categories)
        }

        binding!!.categoriesList.adapter = tagsAdapter
        binding!!.categoriesList.setHasFixedSize(true)
        binding!!.doneButton.setOnClickListener {
            publishResult(tagsAdapter.getCheckedTags())
            dismiss()
        }

        // Every emission of categories rebuilds the checked set from the arguments, which discards
        // checks made in the sheet so far.
        observeInFragment(viewModel.categoriesLiveData, ::populateAdapter)

        observeInFragment(viewModel.stateLiveData) { state ->
            when (state) {
                is TagsSelectorViewModel.ViewState.Fail -> binding!!.root.showSnackbarMessage(
                    requireContext().toErrorMessage(state.error)
                )
                TagsSelectorViewModel.ViewState.Loading -> {
                    binding!!.progress.show()
                    binding!!.categoriesList.hide()
                }
                TagsSelectorViewModel.ViewState.Ready -> {
                    binding!!.progress.hide()
                    binding!!.categoriesList.show()
                }
            }
        }
    }

    private fun publishResult(tags: List<String>) {
        // Sized for its single entry.
        val result = Bundle(1).apply {
            putStringArray(ResultTagsKey, tags.toTypedArray())
        }

        setFragmentResult(RequestKey, result)
    }

    private fun populateAdapter(categories: List<Category>) {
        val containers = categories.map { CategoryContainer(it.title, it.tags) }

        // Keeps only preselected tags present in the loaded categories. For example, preselected
        // [a, z] against categories holding a and b gives [a].
        val tags = containers.flatMap { it.tags }
            .filter { this.selectedTags.contains(it) }

        // Checked tags go in first so that the rebind triggered by setItems draws them.
        tagsAdapter.setCheckedTags(tags)
        tagsAdapter.setItems(containers)
    }

    companion object {

        fun getSelectedTagsFromResult(result: Bundle): List<String> {
            return result.getStringArray(ResultTagsKey)?.toList() ?: listOf()
        }

        fun newInstance(
            selectedTags: List<String>,
            tagSelectorType: TagSelectorType,
            enableLimit: Boolean = false
        ): TagsSelectorSheet {
            val instance = TagsSelectorSheet()
            val arguments = Bundle().apply {
                putStringArray(SelectedTagsKey, selectedTags.toTypedArray())
                // Stored as a Serializable; the type getter reads it back through getEnumExtra.
                putSerializable(TagSelectorTypeKey, tagSelectorType)
                putBoolean(EnableLimitKey, enableLimit)
            }

            instance.arguments = arguments
            return instance
        }

        private const val SelectedTagsKey = "select_tags_key"

        private const val TagSelectorTypeKey = "select_tags_type_key"

        private const val EnableLimitKey = "enable_limit_key"

        /**
         * Private, so callers read the result only through getSelectedTagsFromResult.
         */
        private const val ResultTagsKey = "selected_tags"

        private const val RequestKey = "select_tags"
    }
}
