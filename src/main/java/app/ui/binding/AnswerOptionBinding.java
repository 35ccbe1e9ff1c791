/*
 * Holds typed references to one answer-option row: a radio button, an edit text and its text-input
 * layout, all under a ConstraintLayout root. The static bind method finds each child by id below a
 * root the caller has already inflated, then hands them to the constructor. There is no inflate
 * method, so the caller always supplies the view. After construction the fields are final and are
 * never looked up again.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nodes.woopapp.R;

public final class AnswerOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton mrbOption;

  @NonNull
  public final TextInputEditText tieTaskQuestion;

  @NonNull
  public final TextInputLayout tilAnswerOption;

  public AnswerOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton mrbOption, @NonNull TextInputEditText tieTaskQuestion,
      @NonNull TextInputLayout tilAnswerOption) {
    this.rootView = rootView;
    this.mrbOption = mrbOption;
    this.tieTaskQuestion = tieTaskQuestion;
    this.tilAnswerOption = tilAnswerOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the radio button first, then the edit text, then the layout. The first child not found
   * stops the search and is the one reported.
   */
  @NonNull
  public static AnswerOptionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.mrbOption;
      MaterialRadioButton mrbOption = ViewBindings.findChildViewById(rootView, id);
      if (mrbOption == null) {
        break missingId;
      }

      id = R.id.tieTaskQuestion;
      TextInputEditText tieTaskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tieTaskQuestion == null) {
        break missingId;
      }

      id = R.id.tilAnswerOption;
      TextInputLayout tilAnswerOption = ViewBindings.findChildViewById(rootView, id);
      if (tilAnswerOption == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all three children were found.
      return new AnswerOptionBinding((ConstraintLayout) rootView, mrbOption, tieTaskQuestion,
          tilAnswerOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
