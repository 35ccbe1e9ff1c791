/*
 * Binds the winner scoreboard screen, whose root is a CoordinatorLayout, and holds its header,
 * background, winner logo and text, player list and send-email button. bind() finds each child ID
 * in turn and throws a NullPointerException naming the first missing one. Otherwise it passes all
 * seven views and the cast root to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ColoredImageBackgroundView;
import nodes.woopapp.feature.base.view.GameHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WinnerScoreboardBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ColoredImageBackgroundView background;

  public final GameHeaderView header;

  /**
   * Only the RecyclerView itself is bound; this binding sets neither an adapter nor a layout
   * manager on it.
   */
  public final RecyclerView playersList;

  public final MaterialButton sendEmailButton;

  public final TextView scoreboardTitle;

  public final ImageView winnerLogo;

  public final TextView winnerText;

  /**
   * scoreboardTitle and winnerText are both TextViews in adjacent slots, so swapping them in
   * bind() would compile but swap their roles.
   */
  public WinnerScoreboardBinding(CoordinatorLayout rootView, MaterialButton sendEmailButton,
      ColoredImageBackgroundView background, GameHeaderView header, ImageView winnerLogo,
      RecyclerView playersList, TextView scoreboardTitle, TextView winnerText) {
    this.rootView = rootView;
    this.background = background;
    this.header = header;
    this.playersList = playersList;
    this.sendEmailButton = sendEmailButton;
    this.scoreboardTitle = scoreboardTitle;
    this.winnerLogo = winnerLogo;
    this.winnerText = winnerText;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static WinnerScoreboardBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing view breaks out here. For example, without rvPlayers the four earlier lookups have
    // succeeded, and id equals R.id.rvPlayers when the message is built.
    missingId: {
      id = R.id.btnSendEmail;
      MaterialButton sendEmailButton =
          ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.cibvBackground;
      ColoredImageBackgroundView background =
          ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ghvHuntHeader;
      GameHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivWinnerLogo;
      ImageView winnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (winnerLogo == null) {
        break missingId;
      }

      id = R.id.rvPlayers;
      RecyclerView playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.tvScoreboardTitle;
      TextView scoreboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTitle == null) {
        break missingId;
      }

      id = R.id.tvWinner;
      TextView winnerText = ViewBindings.findChildViewById(rootView, id);
      if (winnerText == null) {
        break missingId;
      }

      // Unlike most bindings here, the root is cast to CoordinatorLayout, so bind must be given
      // that layout's own root.
      return new WinnerScoreboardBinding((CoordinatorLayout) rootView, sendEmailButton, background,
          header, winnerLogo, playersList, scoreboardTitle, winnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
