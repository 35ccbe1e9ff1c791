/*
 * Gives typed access to the views of the task answering screen: the question text, task image,
 * answer input and option list, progress bar, and the continue and preview buttons. bind() looks
 * up each of twelve child IDs in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException that names it. Otherwise it hands all twelve views, plus the root cast to
 * ConstraintLayout, to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ColoredImageBackgroundView;
import nodes.woopapp.feature.base.MainCircleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskAnswerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ColoredImageBackgroundView backgroundView;

  public final FloatingActionButton previewButton;

  public final ProgressBar progressBar;

  public final MainCircleButton continueButton;

  public final TextInputEditText answerInput;

  public final TextInputLayout answerLayout;

  public final LinearLayout answerOptionsLayout;

  /**
   * marginHolder is a plain View and marginSpace is a Space. Both are required like every other
   * field, so removing either one from the layout makes bind() throw.
   */
  public final View marginHolder;

  public final Space marginSpace;

  public final TextView questionText;

  public final ShapeableImageView taskImage;

  public final TextView treasureNumberText;

  /**
   * Parameters follow type grouping, not field order. questionText and treasureNumberText share a
   * type, so swapping them in bind() would compile but show each in the other's place.
   */
  public TaskAnswerBinding(ConstraintLayout rootView, MainCircleButton continueButton,
      FloatingActionButton previewButton, ColoredImageBackgroundView backgroundView,
      ShapeableImageView taskImage, LinearLayout answerOptionsLayout, ProgressBar progressBar,
      Space marginSpace, TextInputEditText answerInput, TextInputLayout answerLayout,
      TextView questionText, TextView treasureNumberText, View marginHolder) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.previewButton = previewButton;
    this.progressBar = progressBar;
    this.continueButton = continueButton;
    this.answerInput = answerInput;
    this.answerLayout = answerLayout;
    this.answerOptionsLayout = answerOptionsLayout;
    this.marginHolder = marginHolder;
    this.marginSpace = marginSpace;
    this.questionText = questionText;
    this.taskImage = taskImage;
    this.treasureNumberText = treasureNumberText;
  }

  /**
   * Returns the root handed to bind(), already cast to ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TaskAnswerBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out here with id still naming it. For example, a layout lacking
    // pbProgress stops after five successful lookups, and the error reports that id.
    missingId: {
      id = R.id.btnContinue;
      MainCircleButton continueButton =
          ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      FloatingActionButton previewButton =
          ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.cibvBackground;
      ColoredImageBackgroundView backgroundView =
          ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.ivTaskImage;
      ShapeableImageView taskImage =
          ViewBindings.findChildViewById(rootView, id);
      if (taskImage == null) {
        break missingId;
      }

      id = R.id.llAnswerOptions;
      LinearLayout answerOptionsLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (answerOptionsLayout == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sTextAreaMargin;
      Space marginSpace = ViewBindings.findChildViewById(rootView, id);
      if (marginSpace == null) {
        break missingId;
      }

      id = R.id.tieAnswer;
      TextInputEditText answerInput =
          ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      id = R.id.tilAnswer;
      TextInputLayout answerLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.tvTaskQuestion;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.tvTreasureNumber;
      TextView treasureNumberText = ViewBindings.findChildViewById(rootView, id);
      if (treasureNumberText == null) {
        break missingId;
      }

      id = R.id.vMarginHolder;
      View marginHolder = ViewBindings.findChildViewById(rootView, id);
      if (marginHolder == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded; the cast fails with a
      // ClassCastException if the root view is not a ConstraintLayout.
      return new TaskAnswerBinding((ConstraintLayout) rootView, continueButton, previewButton,
          backgroundView, taskImage, answerOptionsLayout, progressBar, marginSpace, answerInput,
          answerLayout, questionText, treasureNumberText, marginHolder);
    }
    // Converts the failing id to its resource name, so the message identifies the view instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
