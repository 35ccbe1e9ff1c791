/*
 * Gives typed access to a task details layout under a ConstraintLayout root: a preview button, the
 * task image, an answer options container, feedback title and text, and the question text. bind
 * searches the six children in field order and leaves the labelled block at the first miss to
 * throw with that ID's resource name. When all six are found, it casts the root and builds the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

/**
 * The task details layout that TaskListBinding and TaskDetailsFragmentBinding include.
 */
public final class TaskDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnPreview;

  @NonNull
  public final ImageView ivTaskImage;

  @NonNull
  public final LinearLayout llAnswerOptions;

  @NonNull
  public final TextView tvTaskFeedbackText;

  @NonNull
  public final TextView tvTaskFeedbackTitle;

  @NonNull
  public final TextView tvTaskQuestion;

  public TaskDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnPreview, @NonNull ImageView ivTaskImage,
      @NonNull LinearLayout llAnswerOptions, @NonNull TextView tvTaskFeedbackText,
      @NonNull TextView tvTaskFeedbackTitle, @NonNull TextView tvTaskQuestion) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.ivTaskImage = ivTaskImage;
    this.llAnswerOptions = llAnswerOptions;
    this.tvTaskFeedbackText = tvTaskFeedbackText;
    this.tvTaskFeedbackTitle = tvTaskFeedbackTitle;
    this.tvTaskQuestion = tvTaskQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnPreview;
      FloatingActionButton btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.ivTaskImage;
      ImageView ivTaskImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskImage == null) {
        break missingId;
      }

      // Only the container is bound; any rows placed inside it are not looked up here.
      id = R.id.llAnswerOptions;
      LinearLayout llAnswerOptions = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerOptions == null) {
        break missingId;
      }

      id = R.id.tvTaskFeedbackText;
      TextView tvTaskFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFeedbackText == null) {
        break missingId;
      }

      id = R.id.tvTaskFeedbackTitle;
      TextView tvTaskFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskQuestion;
      TextView tvTaskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskQuestion == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed, and a root that is not a ConstraintLayout then
      // throws ClassCastException.
      return new TaskDetailsBinding((ConstraintLayout) rootView, btnPreview, ivTaskImage,
          llAnswerOptions, tvTaskFeedbackText, tvTaskFeedbackTitle, tvTaskQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example package:id/ivTaskImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
