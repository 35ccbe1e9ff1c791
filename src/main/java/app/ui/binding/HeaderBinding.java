/*
 * Holds typed references to a header's logo image and title text, taken from a view that is
 * already inflated, such as the header included in the reset-password layout. bind looks up each
 * child by id and returns a binding only when both exist; otherwise it throws with the missing
 * id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  public HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivWoopLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tvWoopTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HeaderBinding((ConstraintLayout) rootView, logo, title);
    }
    // id still holds the value set just before the failed lookup; for example, a missing title
    // leaves R.id.tvWoopTitle, so the message ends with its name in package:id/tvWoopTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
