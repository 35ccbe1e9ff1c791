/*
 * Inflates one category row, a ConstraintLayout holding a Material ChipGroup and a title text.
 * bind checks the chip group first, then the title, and returns a binding only if both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import nodes.woopapp.R;

public final class SelectTagItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the group itself is bound; chips inside it are not individual fields and have to be
   * reached through the ChipGroup.
   */
  @NonNull
  public final ChipGroup tagsGroup;

  @NonNull
  public final TextView categoryTitle;

  public SelectTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup tagsGroup, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.tagsGroup = tagsGroup;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the row parent's layout params while still returning
    // the row's own root for bind.
    View root = inflater.inflate(R.layout.item_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTagItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If cgTagsContainer is missing the title is never looked up, so a row lacking both reports
    // cgTagsContainer.
    missingId: {
      id = R.id.cgTagsContainer;
      ChipGroup tagsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsGroup == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      return new SelectTagItemBinding((ConstraintLayout) rootView, tagsGroup, categoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
