/*
 * Holds typed references to every required view of the hunt editing screen, so callers can reach
 * them without repeated lookups. bind() searches the given root for each child ID in a fixed
 * order, wraps the taskset child in its own ItemTasksetBinding, and passes everything to the
 * constructor. The first lookup that returns null stops the search and becomes a
 * NullPointerException that names that ID, so an instance built by bind() never holds a null view.
 * All fields are final and are set once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ImageSelectionView;
import nodes.woopapp.feature.base.SubtitledSwitchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HuntEditBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind() casts the view it was given to ConstraintLayout, so binding a
   * root of any other type fails with a ClassCastException rather than the missing-view error.
   */
  public final ConstraintLayout rootView;

  public final ImageView addTasksetArrow;

  public final TextView addTasksetLabel;

  public final ConstraintLayout addTasksetLayout;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider5;

  public final View divider6;

  public final View divider7;

  public final View divider8;

  public final TextView editPointsText;

  public final ImageView editPointsArrow;

  public final ConstraintLayout editPointsLayout;

  public final TextView huntDescriptionLabel;

  public final TextInputEditText huntDescriptionInput;

  public final TextInputLayout huntDescriptionLayout;

  public final ImageSelectionView huntImage;

  public final TextView huntNameLabel;

  public final TextInputEditText huntNameInput;

  public final TextInputLayout huntNameLayout;

  public final SubtitledSwitchView numericRunSwitch;

  public final SubtitledSwitchView publicHuntSwitch;

  /**
   * Nested binding for the included taskset section rather than a plain View; the section's own
   * views are reached through this object.
   */
  public final ItemTasksetBinding tasksetSection;

  /**
   * Parameters are grouped by type, not in field order, and many share a type (seven Views, four
   * TextViews). A reordered argument in bind() would still compile but would wire the wrong view,
   * so the call in bind() has to match this list exactly.
   */
  public HuntEditBinding(ConstraintLayout rootView, ConstraintLayout addTasksetLayout,
      ConstraintLayout editPointsLayout, ItemTasksetBinding tasksetSection,
      ImageSelectionView huntImage, ImageView addTasksetArrow, ImageView editPointsArrow,
      SubtitledSwitchView numericRunSwitch, SubtitledSwitchView publicHuntSwitch,
      TextInputEditText huntDescriptionInput, TextInputEditText huntNameInput,
      TextInputLayout huntDescriptionLayout, TextInputLayout huntNameLayout,
      TextView addTasksetLabel, TextView editPointsText, TextView huntDescriptionLabel,
      TextView huntNameLabel, View divider1, View divider2, View divider3, View divider5,
      View divider6, View divider7, View divider8) {
    this.rootView = rootView;
    this.addTasksetArrow = addTasksetArrow;
    this.addTasksetLabel = addTasksetLabel;
    this.addTasksetLayout = addTasksetLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.editPointsText = editPointsText;
    this.editPointsArrow = editPointsArrow;
    this.editPointsLayout = editPointsLayout;
    this.huntDescriptionLabel = huntDescriptionLabel;
    this.huntDescriptionInput = huntDescriptionInput;
    this.huntDescriptionLayout = huntDescriptionLayout;
    this.huntImage = huntImage;
    this.huntNameLabel = huntNameLabel;
    this.huntNameInput = huntNameInput;
    this.huntNameLayout = huntNameLayout;
    this.numericRunSwitch = numericRunSwitch;
    this.publicHuntSwitch = publicHuntSwitch;
    this.tasksetSection = tasksetSection;
  }

  /**
   * Lookups run in the order written, so when several views are absent only the first one checked
   * is reported.
   */
  public static HuntEditBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup below breaks out of this block on null. Control reaches the code after the block
    // only in that case, with id still set to the failing lookup; full success returns from inside
    // the block. For example, if tvEditPoints were absent from the layout, id would equal
    // R.id.tvEditPoints at the break and the error would name that resource.
    missingId: {
      id = R.id.clAddTaskset;
      ConstraintLayout addTasksetLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (addTasksetLayout == null) {
        break missingId;
      }

      id = R.id.clEditPoints;
      ConstraintLayout editPointsLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (editPointsLayout == null) {
        break missingId;
      }

      id = R.id.ilTaskset;
      View tasksetSection = ViewBindings.findChildViewById(rootView, id);
      if (tasksetSection == null) {
        break missingId;
      }
      // Runs only after the included view has been found. The nested bind works on that subtree,
      // and anything it throws propagates before the remaining lookups run.
      ItemTasksetBinding binding_tasksetSection = ItemTasksetBinding.bind(tasksetSection);

      id = R.id.isvHuntImage;
      ImageSelectionView huntImage =
          ViewBindings.findChildViewById(rootView, id);
      if (huntImage == null) {
        break missingId;
      }

      id = R.id.ivAddTasksetArrow;
      ImageView addTasksetArrow = ViewBindings.findChildViewById(rootView, id);
      if (addTasksetArrow == null) {
        break missingId;
      }

      id = R.id.ivEditPointsArrow;
      ImageView editPointsArrow = ViewBindings.findChildViewById(rootView, id);
      if (editPointsArrow == null) {
        break missingId;
      }

      id = R.id.ssvNumericRun;
      SubtitledSwitchView numericRunSwitch =
          ViewBindings.findChildViewById(rootView, id);
      if (numericRunSwitch == null) {
        break missingId;
      }

      id = R.id.ssvPublicHunt;
      SubtitledSwitchView publicHuntSwitch =
          ViewBindings.findChildViewById(rootView, id);
      if (publicHuntSwitch == null) {
        break missingId;
      }

      id = R.id.tieHuntDescription;
      TextInputEditText huntDescriptionInput =
          ViewBindings.findChildViewById(rootView, id);
      if (huntDescriptionInput == null) {
        break missingId;
      }

      id = R.id.tieHuntName;
      TextInputEditText huntNameInput =
          ViewBindings.findChildViewById(rootView, id);
      if (huntNameInput == null) {
        break missingId;
      }

      id = R.id.tilHuntDescription;
      TextInputLayout huntDescriptionLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (huntDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.tilHuntName;
      TextInputLayout huntNameLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (huntNameLayout == null) {
        break missingId;
      }

      id = R.id.tvAddTasksetLabel;
      TextView addTasksetLabel = ViewBindings.findChildViewById(rootView, id);
      if (addTasksetLabel == null) {
        break missingId;
      }

      id = R.id.tvEditPoints;
      TextView editPointsText = ViewBindings.findChildViewById(rootView, id);
      if (editPointsText == null) {
        break missingId;
      }

      id = R.id.tvHuntDescriptionLabel;
      TextView huntDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (huntDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.tvHuntNameLabel;
      TextView huntNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (huntNameLabel == null) {
        break missingId;
      }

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

      id = R.id.vDivider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.vDivider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.vDivider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.vDivider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new HuntEditBinding((ConstraintLayout) rootView, addTasksetLayout, editPointsLayout,
          binding_tasksetSection, huntImage, addTasksetArrow, editPointsArrow, numericRunSwitch,
          publicHuntSwitch, huntDescriptionInput, huntNameInput, huntDescriptionLayout,
          huntNameLayout, addTasksetLabel, editPointsText, huntDescriptionLabel, huntNameLabel,
          divider1, divider2, divider3, divider5, divider6, divider7, divider8);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something readable such as id/clAddTaskset rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the missing-view signal here, so a caller that catches it can tell
    // which view was absent only from the message text.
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
