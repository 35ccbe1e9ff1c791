/*
 * Gives typed access to the views of the item_taskset layout: three images, a LinearLayout and
 * three text views under a ConstraintLayout root. inflate creates the tree and hands the root to
 * bind; bind looks up all seven children in field order and either returns a complete instance or
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

public final class ItemTasksetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTaskSetImage;

  @NonNull
  public final ImageView ivVipAuthor;

  /**
   * A LinearLayout container; this class only stores it, and any children added to it later are
   * not tracked here.
   */
  @NonNull
  public final LinearLayout llTaskSetTags;

  @NonNull
  public final TextView tvTaskSetAuthor;

  @NonNull
  public final TextView tvTaskSetName;

  @NonNull
  public final TextView tvTasksNumber;

  /**
   * Arguments follow field order; since six of them share the ImageView and TextView types, a
   * swapped pair still compiles, so callers other than bind must match the order by hand.
   */
  public ItemTasksetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivTaskSetImage, @NonNull ImageView ivVipAuthor,
      @NonNull LinearLayout llTaskSetTags, @NonNull TextView tvTaskSetAuthor,
      @NonNull TextView tvTaskSetName, @NonNull TextView tvTasksNumber) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivTaskSetImage = ivTaskSetImage;
    this.ivVipAuthor = ivVipAuthor;
    this.llTaskSetTags = llTaskSetTags;
    this.tvTaskSetAuthor = tvTaskSetAuthor;
    this.tvTaskSetName = tvTaskSetName;
    this.tvTasksNumber = tvTasksNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTasksetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout id and the children checked in bind must refer to the same layout; changing one
    // without the other makes bind throw on the first id the layout lacks.
    View root = inflater.inflate(R.layout.item_taskset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTasksetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // ivArrow is checked first, so when it is missing the message names it even if later
      // children are missing too.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivTaskSetImage;
      ImageView ivTaskSetImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskSetImage == null) {
        break missingId;
      }

      id = R.id.ivVipAuthor;
      ImageView ivVipAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivVipAuthor == null) {
        break missingId;
      }

      id = R.id.llTaskSetTags;
      LinearLayout llTaskSetTags = ViewBindings.findChildViewById(rootView, id);
      if (llTaskSetTags == null) {
        break missingId;
      }

      id = R.id.tvTaskSetAuthor;
      TextView tvTaskSetAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSetAuthor == null) {
        break missingId;
      }

      id = R.id.tvTaskSetName;
      TextView tvTaskSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSetName == null) {
        break missingId;
      }

      id = R.id.tvTasksNumber;
      TextView tvTasksNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksNumber == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so the constructor never receives a null
      // from bind.
      return new ItemTasksetBinding((ConstraintLayout) rootView, ivArrow, ivTaskSetImage,
          ivVipAuthor, llTaskSetTags, tvTaskSetAuthor, tvTaskSetName, tvTasksNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
