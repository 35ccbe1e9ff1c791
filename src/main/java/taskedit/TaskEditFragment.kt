/*
 * Runs the create-or-edit form for a task: question, feedback, image, task type and, for
 * multiple-choice tasks, three answer rows with one marked correct. onViewCreated attaches
 * listeners, subscribes render to the view model's events, fills the form from an optional task
 * argument and then initializes CreateEditTaskViewModel with that task and the copy flag. Edits go
 * to the view model through its setters, and the view model replies with UiEvents that render
 * applies to the views. A picked image arrives as a fragment result, and leaving through back or
 * the toolbar's up arrow needs a changes-lost confirmation.
 */
package taskedit

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

import app.common.ConfirmDialogHelper
import app.common.bindTextWatcher
import app.common.observe
import app.common.hide
import app.common.hideKeyboard
import app.common.setVisibleOrGone
import app.common.show
import app.common.showError
import app.common.toEmptyString

import app.media.SelectMediaOptionsSheet
import app.media.SelectMediaOptionsSheet.InputParams
import app.media.SelectMediaOptionsSheet.OutputOption

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.textfield.TextInputLayout

import nodes.woopapp.R
import app.ui.binding.AnswerOptionBinding
import app.ui.binding.CreateTaskFragmentBinding
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.TaskType

import taskedit.CreateEditTaskViewModel.UiEvent

import ui.base.BackPressHandler
import ui.base.getSerializableExtra
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage

import org.koin.androidx.viewmodel.ext.android.viewModel

class TaskEditFragment : Fragment(R.layout.fragment_create_edit_task), BackPressHandler {

    private val viewBinding by viewBinding(CreateTaskFragmentBinding::bind)
    private val viewModel by viewModel<CreateEditTaskViewModel>()
    /**
     * Bindings for the three answer rows inside answersLayout, assigned in setupAnswerOptions.
     * bindTask and the row listeners read them, so they work only after setupListeners has run.
     */
    private lateinit var vAddAnswerOption1: AnswerOptionBinding
    private lateinit var vAddAnswerOption2: AnswerOptionBinding
    private lateinit var vAddAnswerOption3: AnswerOptionBinding

    private fun onPickImageClick(view: View) {
        SelectMediaOptionsSheet
            .newInstance(InputParams(true, false))
            .show(parentFragmentManager, "select_image")
    }

    /**
     * Uses the same confirmation as consumeBackPress, so the toolbar up arrow and the system back
     * press behave alike.
     */
    private fun onNavigateUpClick(view: View) {
        ConfirmDialogHelper.createChangesLostDialog(requireContext()) {
            viewModel.onBack()
        }
    }

    private fun onTaskTypeChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.mrbMedia -> viewModel.onSwitchToMedia()
            R.id.mrbMultiple -> viewModel.showAnswerOptions()

            else -> {
                // Any checked id other than the two type buttons throws IllegalStateException
                // naming the resource. A new button in taskTypeGroup needs its own branch here.
                error("${resources.getResourceName(checkedId)} is not supported.")
            }
        }
    }

    private fun bindImageButton() {
        with(viewBinding.ilCreateTask.imageSelection) {
            loadImage(String.toEmptyString())
            setOnClickListener { view: View -> onPickImageClick(view) }
        }
    }

    private fun setupListeners() {
        with(viewBinding) {
            mtToolbar.setNavigationOnClickListener { view: View -> onNavigateUpClick(view) }
            ilCreateTask.taskTypeGroup.setOnCheckedChangeListener { group, checkedId ->
                onTaskTypeChanged(group, checkedId)
            }
        }

        setupMenu()
        setupQuestionInputs()
        bindImageButton()
        setupAnswerOptions()
    }

    private fun observeMediaOptions() {
        setFragmentResultListener(RESULT_REQUEST_KEY) { requestKey, bundle ->
            if (requestKey == RESULT_REQUEST_KEY) {
                val optionModel = SelectMediaOptionsSheet.getOutput(bundle)
                if (optionModel is OutputOption.UriOutput) {
                    viewModel.onMediaSelected(optionModel.uri)
                }
            }
        }
    }

    private fun bindTask(task: Task) {
        with(viewBinding.ilCreateTask) {
            questionInput.setText(task.question)
            feedbackInput.setText(task.feedback)

            // The taskTypeGroup listener is already attached, so when check changes the selection
            // it also calls onSwitchToMedia or showAnswerOptions. This happens before initialize
            // runs. Other task types leave the group and the feedback fields as they were.
            when (task.type) {
                TaskType.Media -> {
                    taskTypeGroup.check(R.id.mrbMedia)
                    setFeedbackVisible(visible = false)
                }
                TaskType.Multiple -> {
                    taskTypeGroup.check(R.id.mrbMultiple)
                    setFeedbackVisible(visible = true)
                }
                else -> Unit
            }

            imageSelection.loadImage(task.imageUrl)

            // Rows are filled by index, so a task with fewer than three options leaves the missing
            // rows blank. A missing first row defaults to checked and missing later rows to
            // unchecked. For example, a task with one option shows its text and flag in row one,
            // with rows two and three empty and unchecked.
            if (task.type == TaskType.Multiple) {
                answersLayout.show()
                vAddAnswerOption1.tieTaskQuestion.setText(
                    task.answerOptions.getOrNull(0)?.text
                        ?: String.toEmptyString()
                )
                // Checking a row fires its listener, which reports the index and unchecks the
                // other two rows. With several correct flags the later row wins: flags true, true,
                // false leave only row two checked, with index 1 sent. Row one starts checked, so
                // restoring it as correct fires nothing.
                vAddAnswerOption1.mrbOption.isChecked =
                    task.answerOptions.getOrNull(0)
                        ?.isCorrect
                        ?: true
                vAddAnswerOption2.tieTaskQuestion.setText(
                    task.answerOptions.getOrNull(1)?.text
                        ?: String.toEmptyString()
                )
                vAddAnswerOption2.mrbOption.isChecked =
                    task.answerOptions.getOrNull(1)
                        ?.isCorrect
                        ?: false
                vAddAnswerOption3.tieTaskQuestion.setText(
                    task.answerOptions.getOrNull(2)?.text
                        ?: String.toEmptyString()
                )
                vAddAnswerOption3.mrbOption.isChecked =
                    task.answerOptions.getOrNull(2)
                        ?.isCorrect
                        ?: false
            } else {
                answersLayout.hide()
            }
        }
    }

    private fun observeState() {
        observe(viewModel.events) { event ->
            render(event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        observeState()

        val hasTaskArgument = arguments?.containsKey(ARGUMENT_TASK) == true
        if (hasTaskArgument) {
            // newInstance always stores the copy flag together with the task, so the non-null
            // assertions hold for bundles it built.
            val task: Task = arguments.getSerializableExtra(ARGUMENT_TASK)!!
            val copy = arguments?.getBoolean(ARGUMENT_SHOULD_COPY, false)!!
            bindTask(task)
            viewModel.initialize(task, copy)
        } else {
            viewModel.initialize(null, false)
        }

        // The fragment result listener is registered again on each onViewCreated. A new
        // registration under the same key replaces the earlier one.
        observeMediaOptions()
    }

    /**
     * Always reports the press as handled, even if confirmation is declined. onBack runs only
     * through createChangesLostDialog.
     */
    override fun consumeBackPress(): Boolean {
        ConfirmDialogHelper.createChangesLostDialog(requireContext()) {
            viewModel.onBack()
        }

        return true
    }

    private fun setFeedbackVisible(visible: Boolean) {
        with(viewBinding.ilCreateTask) {
            feedbackTitle.setVisibleOrGone(visible)
            feedbackLayout.setVisibleOrGone(visible)
        }
    }

    /**
     * Indices outside 0..2 fall back to the first row, so an out-of-range ShowAnswerEmptyError
     * marks row one.
     */
    private fun getAnswerInputLayout(answerIndex: Int): TextInputLayout =
        when (answerIndex) {
            0 -> vAddAnswerOption1.tilAnswerOption
            1 -> vAddAnswerOption2.tilAnswerOption
            2 -> vAddAnswerOption3.tilAnswerOption
            else -> vAddAnswerOption1.tilAnswerOption
        }

    private fun render(event: UiEvent) {
        when (event) {
            is UiEvent.ShowImageLoading -> {
                viewBinding.ilCreateTask.imageSelection.setProgressVisible(event.isLoading)
            }

            is UiEvent.ShowQuestionEmptyError -> {
                viewBinding.ilCreateTask.questionLayout.showError(R.string.message_empty_field)
            }

            is UiEvent.RenderImage -> {
                viewBinding.ilCreateTask.imageSelection.loadImage(event.imageUrl)
            }

            is UiEvent.ChangeAnswerOptionsVisibility -> {
                // The feedback fields follow the answer rows, matching bindTask: both are shown
                // for multiple choice and both are hidden otherwise.
                setFeedbackVisible(event.isVisible)
                if (event.isVisible) {
                    viewBinding.ilCreateTask.answersLayout.show()
                } else {
                    viewBinding.ilCreateTask.answersLayout.hide()
                }
            }

            is UiEvent.ShowAnswerEmptyError -> {
                getAnswerInputLayout(event.answerIndex).showError(R.string.message_empty_field)
            }

            is UiEvent.Fail -> {
                viewBinding.root.showSnackbarMessage(requireContext().toErrorMessage(event.error))
            }
        }
    }

    private fun setupQuestionInputs() {
        with(viewBinding.ilCreateTask) {
            // The question is capped at 200 characters and the feedback at 300. Each callback
            // forwards the text to the view model.
            questionLayout.bindTextWatcher(
                editText = questionInput,
                maxLength = 200,
            ) { text -> viewModel.onQuestionChanged(text) }

            feedbackLayout.bindTextWatcher(
                editText = feedbackInput,
                maxLength = 300,
            ) { text -> viewModel.onFeedbackChanged(text) }
        }
    }

    private fun setupAnswerOptions() {
        with(viewBinding.ilCreateTask) {
            vAddAnswerOption1 = AnswerOptionBinding.bind(
                answersLayout.getViewById(R.id.vAddAnswer1)
            )

            vAddAnswerOption2 = AnswerOptionBinding.bind(
                answersLayout.getViewById(R.id.vAddAnswer2)
            )

            vAddAnswerOption3 = AnswerOptionBinding.bind(
                answersLayout.getViewById(R.id.vAddAnswer3)
            )
        }

        // Row one is the default correct answer. It is checked before its listener exists, so
        // setSelectedAnswerIndex(0) is not called for this default.
        vAddAnswerOption1.mrbOption.isChecked = true
        // The three option buttons behave as one exclusive group. Checking one reports its index
        // and unchecks the other two, and those uncheck callbacks do nothing. Tapping the checked
        // row off makes no view model call and leaves no row checked.
        vAddAnswerOption1.mrbOption.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.setSelectedAnswerIndex(0)

                vAddAnswerOption2.mrbOption.isChecked = false
                vAddAnswerOption3.mrbOption.isChecked = false
            }
        }

        vAddAnswerOption2.mrbOption.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.setSelectedAnswerIndex(1)

                vAddAnswerOption1.mrbOption.isChecked = false
                vAddAnswerOption3.mrbOption.isChecked = false
            }
        }

        vAddAnswerOption3.mrbOption.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.setSelectedAnswerIndex(2)

                vAddAnswerOption1.mrbOption.isChecked = false
                vAddAnswerOption2.mrbOption.isChecked = false
            }
        }

        // Each answer text is capped at 60 characters.
        vAddAnswerOption1.tilAnswerOption
            .bindTextWatcher(vAddAnswerOption1.tieTaskQuestion, 60) {
                viewModel.setAnswer1(it)
            }
        vAddAnswerOption2.tilAnswerOption
            .bindTextWatcher(vAddAnswerOption2.tieTaskQuestion, 60) {
                viewModel.setAnswer2(it)
            }
        vAddAnswerOption3.tilAnswerOption
            .bindTextWatcher(vAddAnswerOption3.tieTaskQuestion, 60) {
                viewModel.setAnswer3(it)
            }
    }

    private fun setupMenu() {
        viewBinding.mtToolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                // Both actions hand off to the view model and then hide the keyboard. Unknown
                // items return false, so the toolbar treats them as unhandled.
                R.id.btnDelete -> {
                    viewModel.onDiscard()
                    requireActivity().hideKeyboard()
                    true
                }
                R.id.btnSave -> {
                    viewModel.onSubmit()
                    requireActivity().hideKeyboard()
                    true
                }
                else -> false
            }
        }
    }

    companion object {
        private const val ARGUMENT_TASK = "task_key"
        private const val ARGUMENT_SHOULD_COPY = "should_copy_key"
        private const val RESULT_REQUEST_KEY = "media_options_request_key"

        /**
         * Arguments are set only for a non-null task. Without a task the fragment has no bundle,
         * onViewCreated calls initialize(null, false), and shouldCopy is ignored.
         */
        fun newInstance(task: Task?, shouldCopy: Boolean = false): TaskEditFragment {
            val fragment = TaskEditFragment()
            if (task != null) {
                fragment.arguments = bundleOf(
                    ARGUMENT_TASK to task,
                    ARGUMENT_SHOULD_COPY to shouldCopy,
                )
            }

            return fragment
        }
    }
}
