/*
 * Gives typed access to four required children of a layout rooted in a ConstraintLayout: a
 * RecyclerView, a TextView and two plain Views. Only bind is offered, so the caller inflates the
 * layout; bind throws a NullPointerException naming the first child it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nodes.woopapp.R;

public final class GamePlayersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGamePlayers;

  @NonNull
  public final TextView tvTitle;

  /**
   * vDivider1 and vGrabber are kept as plain View, so any View subclass under those ids is
   * accepted without a failing cast.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vGrabber;

  public GamePlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGamePlayers, @NonNull TextView tvTitle, @NonNull View vDivider1,
      @NonNull View vGrabber) {
    this.rootView = rootView;
    this.rvGamePlayers = rvGamePlayers;
    this.tvTitle = tvTitle;
    this.vDivider1 = vDivider1;
    this.vGrabber = vGrabber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePlayersBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.rvGamePlayers;
      // The typed local is where a view of the wrong class under this id would fail, with a
      // ClassCastException rather than the missing-view message.
      RecyclerView rvGamePlayers = ViewBindings.findChildViewById(rootView, id);
      if (rvGamePlayers == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vGrabber;
      View vGrabber = ViewBindings.findChildViewById(rootView, id);
      if (vGrabber == null) {
        break missingId;
      }

      // Example: a root that is a LinearLayout passes all four lookups and then fails on this
      // cast.
      return new GamePlayersBinding((ConstraintLayout) rootView, rvGamePlayers, tvTitle, vDivider1,
          vGrabber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
