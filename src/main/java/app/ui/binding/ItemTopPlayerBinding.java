/*
 * Binds one row of four TextViews (name, position, tasks and time) under a ConstraintLayout root.
 * inflate creates item_top_player and passes it to bind. bind can also be called directly on a row
 * the caller already has.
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

public final class ItemTopPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names drop the tv prefix of their ids, for example playerName comes from tvPlayerName. A
   * failure therefore names the tv id, not the field.
   */
  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerPosition;

  @NonNull
  public final TextView playerTasks;

  @NonNull
  public final TextView playerTime;

  public ItemTopPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView playerName,
      @NonNull TextView playerPosition, @NonNull TextView playerTasks,
      @NonNull TextView playerTime) {
    this.rootView = rootView;
    this.playerName = playerName;
    this.playerPosition = playerPosition;
    this.playerTasks = playerTasks;
    this.playerTime = playerTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the row root is returned while parent still shapes its layout params.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_top_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error can name it.
    int id;
    // Name, position, tasks and time are checked in that order. A row lacking both tvPlayerTasks
    // and tvPlayerTime reports only tvPlayerTasks.
    missingId: {
      id = R.id.tvPlayerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.tvPlayerPosition;
      TextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      id = R.id.tvPlayerTasks;
      TextView playerTasks = ViewBindings.findChildViewById(rootView, id);
      if (playerTasks == null) {
        break missingId;
      }

      id = R.id.tvPlayerTime;
      TextView playerTime = ViewBindings.findChildViewById(rootView, id);
      if (playerTime == null) {
        break missingId;
      }

      return new ItemTopPlayerBinding((ConstraintLayout) rootView, playerName, playerPosition,
          playerTasks, playerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
