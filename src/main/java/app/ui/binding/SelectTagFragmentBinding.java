/*
 * Inflates the tag-selection screen: a LinearLayout root holding a done button, a progress bar, a
 * categories RecyclerView and a title. bind fetches the four children in a fixed order and only
 * then casts the root, so a missing child is reported by id before any mismatch in the root's type
 * can surface.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nodes.woopapp.R;

public final class SelectTagFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final TextView titleLabel;

  public SelectTagFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton doneButton, @NonNull ProgressBar progress,
      @NonNull RecyclerView categoriesList, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.progress = progress;
    this.categoriesList = categoriesList;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this screen's root for bind; a true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTagFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if pbTagsProgress is absent, btnDone is found, id becomes R.id.pbTagsProgress, the
    // break skips the remaining lookups and the message names pbTagsProgress.
    missingId: {
      id = R.id.btnDone;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.pbTagsProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.tvTagsSelectorTitle;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // This binding expects a LinearLayout root, unlike the ConstraintLayout roots of most
      // bindings in this package; changing the layout's root type also requires changing this cast
      // and the field type.
      return new SelectTagFragmentBinding((LinearLayout) rootView, doneButton, progress,
          categoriesList, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
