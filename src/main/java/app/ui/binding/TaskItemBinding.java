/*
 * Binds a card item with a task image, a treasure icon and three text views, rooted at a
 * MaterialCardView. There is no inflate method: the caller inflates the card and passes its root
 * to bind. bind finds the five children by id and returns a holder of final references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import nodes.woopapp.R;

public final class TaskItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView ivTaskImage;

  @NonNull
  public final ImageView ivTreasureIcon;

  /**
   * The three TextViews share one type, so the lookup checks only that each id exists and holds a
   * TextView, not which text it shows.
   */
  @NonNull
  public final TextView tvTaskIdLabel;

  @NonNull
  public final TextView tvTasksQuestion;

  @NonNull
  public final TextView tvTreasureNumber;

  public TaskItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivTaskImage,
      @NonNull ImageView ivTreasureIcon, @NonNull TextView tvTaskIdLabel,
      @NonNull TextView tvTasksQuestion, @NonNull TextView tvTreasureNumber) {
    this.rootView = rootView;
    this.ivTaskImage = ivTaskImage;
    this.ivTreasureIcon = ivTreasureIcon;
    this.tvTaskIdLabel = tvTaskIdLabel;
    this.tvTasksQuestion = tvTasksQuestion;
    this.tvTreasureNumber = tvTreasureNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    // Images are checked before texts. For a card missing only tvTreasureNumber, four lookups
    // succeed and the fifth breaks out with that id.
    missingId: {
      id = R.id.ivTaskImage;
      ImageView ivTaskImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskImage == null) {
        break missingId;
      }

      id = R.id.ivTreasureIcon;
      ImageView ivTreasureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTreasureIcon == null) {
        break missingId;
      }

      id = R.id.tvTaskIdLabel;
      TextView tvTaskIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskIdLabel == null) {
        break missingId;
      }

      id = R.id.tvTasksQuestion;
      TextView tvTasksQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksQuestion == null) {
        break missingId;
      }

      id = R.id.tvTreasureNumber;
      TextView tvTreasureNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTreasureNumber == null) {
        break missingId;
      }

      // The card is the root passed in and is only cast, never looked up. A root of another type
      // throws ClassCastException here.
      return new TaskItemBinding((MaterialCardView) rootView, ivTaskImage, ivTreasureIcon,
          tvTaskIdLabel, tvTasksQuestion, tvTreasureNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
