/*
 * Inflates the hunt-stopped dialog layout and keeps typed references to its five children, among
 * them a Material scoreboard button and a spacing Space. Both inflate overloads end in bind, which
 * finds the children in a fixed order and either wraps the ConstraintLayout root or throws naming
 * the first child not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nodes.woopapp.R;

public final class HuntStoppedDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton scoreboardButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Space textMargin;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public HuntStoppedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton scoreboardButton, @NonNull ImageView image,
      @NonNull Space textMargin, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.scoreboardButton = scoreboardButton;
    this.image = image;
    this.textMargin = textMargin;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuntStoppedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout params are not generated, so whoever adds getRoot()
    // to a container has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuntStoppedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the dialog root rather than parent and bind gets
    // the right view; attaching with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_hunt_stoped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuntStoppedDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing child; if both
    // tvSubtitle and tvTitle are absent, only tvSubtitle is reported because it is checked first.
    missingId: {
      id = R.id.btnSeeScoreboard;
      MaterialButton scoreboardButton = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardButton == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sTextAreaMargin;
      Space textMargin = ViewBindings.findChildViewById(rootView, id);
      if (textMargin == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HuntStoppedDialogBinding((ConstraintLayout) rootView, scoreboardButton, image,
          textMargin, subtitle, title);
    }
    // The String may reuse the block label's name because Java keeps labels and local variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
