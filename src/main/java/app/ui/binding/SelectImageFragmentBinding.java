/*
 * Inflates the image-selection screen, exposing a progress bar, a RecyclerView of images and a
 * label under a ConstraintLayout root. Its only inflate overload takes a parent and ends in bind,
 * which finds the three children in order and throws with the id of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

public final class SelectImageFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView imagesList;

  @NonNull
  public final TextView label;

  public SelectImageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView imagesList, @NonNull TextView label) {
    this.rootView = rootView;
    this.progress = progress;
    this.imagesList = imagesList;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether the root joins parent; because the inflater itself never
    // attaches, bind always receives the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImageFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For a view missing only tvSelectImageLabel, the progress and list lookups succeed, id ends
    // as R.id.tvSelectImageLabel, and the exception names it.
    missingId: {
      id = R.id.pbImagesProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvHuntImages;
      RecyclerView imagesList = ViewBindings.findChildViewById(rootView, id);
      if (imagesList == null) {
        break missingId;
      }

      id = R.id.tvSelectImageLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type fails
      // here with ClassCastException.
      return new SelectImageFragmentBinding((ConstraintLayout) rootView, progress, imagesList,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
