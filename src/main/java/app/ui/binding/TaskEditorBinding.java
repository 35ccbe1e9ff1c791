/*
 * Collects the views of the task editor screen into one object: the question and feedback inputs,
 * the task type radio group, the image selector and three answer option rows. bind() looks up each
 * child ID in the order written. Each of the three answer rows is found as a View and then wrapped
 * by AnswerOptionBinding.bind, so the editor exposes them as nested bindings. The first missing ID
 * aborts the search and is reported by name through a NullPointerException; otherwise the
 * constructor receives every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ImageSelectionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskEditorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout answersLayout;

  /**
   * Three separate nested bindings of the same type, one per included answer row, kept apart so
   * that each row's views can be addressed on their own.
   */
  public final AnswerOptionBinding addAnswer1Row;

  public final AnswerOptionBinding addAnswer2Row;

  public final AnswerOptionBinding addAnswer3Row;

  public final TextView answerTitle;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final TextInputEditText feedbackInput;

  public final TextInputLayout feedbackLayout;

  public final TextView feedbackTitle;

  public final ImageSelectionView imageSelection;

  public final MaterialRadioButton mediaRadioButton;

  public final MaterialRadioButton multipleRadioButton;

  public final TextView optionsTitle;

  public final TextView questionLabel;

  public final TextInputEditText questionInput;

  public final TextInputLayout questionLayout;

  public final RadioGroup taskTypeGroup;

  /**
   * Three AnswerOptionBinding, four TextView and three View parameters sit next to each other.
   * Swapping any two within a group compiles but crosses the rows or dividers, so the call in
   * bind() has to follow this order exactly.
   */
  public TaskEditorBinding(ConstraintLayout rootView, ConstraintLayout answersLayout,
      ImageSelectionView imageSelection, MaterialRadioButton mediaRadioButton,
      MaterialRadioButton multipleRadioButton, RadioGroup taskTypeGroup,
      TextInputEditText feedbackInput, TextInputEditText questionInput,
      TextInputLayout feedbackLayout, TextInputLayout questionLayout, TextView answerTitle,
      TextView feedbackTitle, TextView optionsTitle, TextView questionLabel,
      AnswerOptionBinding addAnswer1Row, AnswerOptionBinding addAnswer2Row,
      AnswerOptionBinding addAnswer3Row, View divider1, View divider2, View divider3) {
    this.rootView = rootView;
    this.answersLayout = answersLayout;
    this.addAnswer1Row = addAnswer1Row;
    this.addAnswer2Row = addAnswer2Row;
    this.addAnswer3Row = addAnswer3Row;
    this.answerTitle = answerTitle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.feedbackInput = feedbackInput;
    this.feedbackLayout = feedbackLayout;
    this.feedbackTitle = feedbackTitle;
    this.imageSelection = imageSelection;
    this.mediaRadioButton = mediaRadioButton;
    this.multipleRadioButton = multipleRadioButton;
    this.optionsTitle = optionsTitle;
    this.questionLabel = questionLabel;
    this.questionInput = questionInput;
    this.questionLayout = questionLayout;
    this.taskTypeGroup = taskTypeGroup;
  }

  public static TaskEditorBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks out here with id left on the failing entry. For instance, if only
    // vAddAnswer2 were missing, the first answer row would already have been bound, and the error
    // would name vAddAnswer2.
    missingId: {
      id = R.id.clTaskAnswers;
      ConstraintLayout answersLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (answersLayout == null) {
        break missingId;
      }

      id = R.id.isvTaskImage;
      ImageSelectionView imageSelection =
          ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      id = R.id.mrbMedia;
      MaterialRadioButton mediaRadioButton =
          ViewBindings.findChildViewById(rootView, id);
      if (mediaRadioButton == null) {
        break missingId;
      }

      id = R.id.mrbMultiple;
      MaterialRadioButton multipleRadioButton =
          ViewBindings.findChildViewById(rootView, id);
      if (multipleRadioButton == null) {
        break missingId;
      }

      id = R.id.rgTaskTypes;
      RadioGroup taskTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeGroup == null) {
        break missingId;
      }

      id = R.id.tieTaskFeedback;
      TextInputEditText feedbackInput =
          ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.tieTaskQuestion;
      TextInputEditText questionInput =
          ViewBindings.findChildViewById(rootView, id);
      if (questionInput == null) {
        break missingId;
      }

      id = R.id.tilTaskFeedback;
      TextInputLayout feedbackLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.tilTaskQuestion;
      TextInputLayout questionLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.tvTaskAnswerTitle;
      TextView answerTitle = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskFeedbackTitle;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskOptionsTitle;
      TextView optionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskQuestionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.vAddAnswer1;
      View addAnswer1;
      addAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (addAnswer1 == null) {
        break missingId;
      }
      // The row view is wrapped only after its null check, so AnswerOptionBinding.bind is never
      // handed null from here. Anything it throws propagates before the later lookups run.
      AnswerOptionBinding binding_addAnswer1Row = AnswerOptionBinding.bind(addAnswer1);

      id = R.id.vAddAnswer2;
      View addAnswer2;
      addAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (addAnswer2 == null) {
        break missingId;
      }
      AnswerOptionBinding binding_addAnswer2Row = AnswerOptionBinding.bind(addAnswer2);

      id = R.id.vAddAnswer3;
      View addAnswer3;
      addAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (addAnswer3 == null) {
        break missingId;
      }
      AnswerOptionBinding binding_addAnswer3Row = AnswerOptionBinding.bind(addAnswer3);

      // Divider lookups come last, so a missing divider is reported only when every input, radio
      // button and answer row has been found.
      id = R.id.vDivider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.vDivider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of another type throws a
      // ClassCastException even though every child was found.
      return new TaskEditorBinding((ConstraintLayout) rootView, answersLayout, imageSelection,
          mediaRadioButton, multipleRadioButton, taskTypeGroup, feedbackInput, questionInput,
          feedbackLayout, questionLayout, answerTitle, feedbackTitle, optionsTitle, questionLabel,
          binding_addAnswer1Row, binding_addAnswer2Row, binding_addAnswer3Row, divider1, divider2,
          divider3);
    }
    // Resolves the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root that was passed to bind(), typed as ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
