/*
 * Inflates a treasure pin view, a FrameLayout holding an icon and a number text. Both inflate
 * overloads end in bind, which requires the icon and then the number, and casts the root to
 * FrameLayout only when both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

public final class TreasurePinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView treasureIcon;

  /**
   * Only the TextView is held; the number shown is whatever text the caller sets on it.
   */
  @NonNull
  public final TextView treasureNumber;

  public TreasurePinBinding(@NonNull FrameLayout rootView, @NonNull ImageView treasureIcon,
      @NonNull TextView treasureNumber) {
    this.rootView = rootView;
    this.treasureIcon = treasureIcon;
    this.treasureNumber = treasureNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreasurePinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the pin's root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreasurePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_treasure_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreasurePinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If ivTreasureIcon is missing, tvTreasureNumber is never checked, so the message names
    // ivTreasureIcon even when both are absent.
    missingId: {
      id = R.id.ivTreasureIcon;
      ImageView treasureIcon = ViewBindings.findChildViewById(rootView, id);
      if (treasureIcon == null) {
        break missingId;
      }

      id = R.id.tvTreasureNumber;
      TextView treasureNumber = ViewBindings.findChildViewById(rootView, id);
      if (treasureNumber == null) {
        break missingId;
      }

      return new TreasurePinBinding((FrameLayout) rootView, treasureIcon, treasureNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
