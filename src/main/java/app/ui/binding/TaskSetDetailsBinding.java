/*
 * Gives typed access to a task set details layout under a ConstraintLayout root: a tag chip group,
 * a header layout, three icons, a drag, drop and swipe task list, and author, description, count
 * and title texts. bind checks the ten children in field order and stops at the first one missing,
 * turning its ID into the resource name of the thrown message. Only a complete set reaches the
 * root cast and the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.chip.ChipGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

/**
 * The taskset details layout that TaskSetDetailsFragmentBinding includes.
 */
public final class TaskSetDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroupTags;

  /**
   * A child header layout; the root is the separate rootView field.
   */
  @NonNull
  public final ConstraintLayout clTaskSetHeader;

  @NonNull
  public final ImageView ivPrivateIcon;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivVipBadge;

  /**
   * The binding holds the view only, not an adapter or its items.
   */
  @NonNull
  public final DragDropSwipeRecyclerView rvTasks;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPostsCount;

  @NonNull
  public final TextView tvTaskSetTitle;

  /**
   * Arguments are matched by position, and three ImageView and four TextView parameters share
   * types, so swapping two of them compiles but wires the wrong views.
   */
  public TaskSetDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup chipGroupTags,
      @NonNull ConstraintLayout clTaskSetHeader, @NonNull ImageView ivPrivateIcon,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivVipBadge,
      @NonNull DragDropSwipeRecyclerView rvTasks, @NonNull TextView tvAuthorName,
      @NonNull TextView tvDescription, @NonNull TextView tvPostsCount,
      @NonNull TextView tvTaskSetTitle) {
    this.rootView = rootView;
    this.chipGroupTags = chipGroupTags;
    this.clTaskSetHeader = clTaskSetHeader;
    this.ivPrivateIcon = ivPrivateIcon;
    this.ivRightArrow = ivRightArrow;
    this.ivVipBadge = ivVipBadge;
    this.rvTasks = rvTasks;
    this.tvAuthorName = tvAuthorName;
    this.tvDescription = tvDescription;
    this.tvPostsCount = tvPostsCount;
    this.tvTaskSetTitle = tvTaskSetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskSetDetailsBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so after a break id names the missing view. For
    // example, a missing ivVipBadge leaves id at R.id.ivVipBadge with four views already found.
    int id;
    missingId: {
      id = R.id.chipGroupTags;
      ChipGroup chipGroupTags = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTags == null) {
        break missingId;
      }

      id = R.id.clTaskSetHeader;
      ConstraintLayout clTaskSetHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTaskSetHeader == null) {
        break missingId;
      }

      id = R.id.ivPrivateIcon;
      ImageView ivPrivateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateIcon == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ivVipBadge;
      ImageView ivVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBadge == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      // A view of another class under this ID throws ClassCastException here, not the missing-view
      // error.
      DragDropSwipeRecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPostsCount;
      TextView tvPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostsCount == null) {
        break missingId;
      }

      id = R.id.tvTaskSetTitle;
      TextView tvTaskSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSetTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only once every child was found.
      return new TaskSetDetailsBinding((ConstraintLayout) rootView, chipGroupTags, clTaskSetHeader,
          ivPrivateIcon, ivRightArrow, ivVipBadge, rvTasks, tvAuthorName, tvDescription,
          tvPostsCount, tvTaskSetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
