/*
 * Binds a layout whose ConstraintLayout root holds two text views. inflate builds the tree and
 * passes its root to bind, which looks up tvTime before tvParticipantCount and builds the instance
 * only when both are found.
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

import nodes.woopapp.R;

/**
 * Holds the views of item_top_header; tvTime and tvParticipantCount are required.
 */
public final class ItemTopHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvParticipantCount;

  /**
   * Stores the views as given, with no null check at run time; bind is what makes sure both were
   * found.
   */
  public ItemTopHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTime,
      @NonNull TextView tvParticipantCount) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvParticipantCount = tvParticipantCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so bind always receives the layout's own
    // ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_top_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      // If both text views are absent, this break fires first and only tvTime is named in the
      // exception.
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvParticipantCount;
      TextView tvParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantCount == null) {
        break missingId;
      }

      return new ItemTopHeaderBinding((ConstraintLayout) rootView, tvTime, tvParticipantCount);
    }
    // id is the last one assigned before the break, so it names the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
