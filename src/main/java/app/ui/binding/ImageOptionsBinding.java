/*
 * Binds an already inflated image-options view, giving typed access to its title and the gallery,
 * premade-images and take-picture labels. bind requires all four labels beneath the given view and
 * casts that view to ConstraintLayout, throwing on the first label it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

public final class ImageOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fromGalleryLabel;

  @NonNull
  public final TextView optionsTitle;

  @NonNull
  public final TextView premadeImagesLabel;

  @NonNull
  public final TextView takePictureLabel;

  public ImageOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fromGalleryLabel, @NonNull TextView optionsTitle,
      @NonNull TextView premadeImagesLabel, @NonNull TextView takePictureLabel) {
    this.rootView = rootView;
    this.fromGalleryLabel = fromGalleryLabel;
    this.optionsTitle = optionsTitle;
    this.premadeImagesLabel = premadeImagesLabel;
    this.takePictureLabel = takePictureLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order gallery, title, premade, take picture; a view lacking only
    // tvPremadeImages passes the first two checks, breaks with id = R.id.tvPremadeImages, and the
    // thrown message names that id.
    missingId: {
      id = R.id.tvFromGallery;
      TextView fromGalleryLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromGalleryLabel == null) {
        break missingId;
      }

      id = R.id.tvOptionsTitle;
      TextView optionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsTitle == null) {
        break missingId;
      }

      id = R.id.tvPremadeImages;
      TextView premadeImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (premadeImagesLabel == null) {
        break missingId;
      }

      id = R.id.tvTakePicture;
      TextView takePictureLabel = ViewBindings.findChildViewById(rootView, id);
      if (takePictureLabel == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      return new ImageOptionsBinding((ConstraintLayout) rootView, fromGalleryLabel, optionsTitle,
          premadeImagesLabel, takePictureLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
