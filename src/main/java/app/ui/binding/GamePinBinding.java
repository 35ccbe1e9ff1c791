/*
 * Gives typed access to the twelve required child views of a layout whose root is a
 * CoordinatorLayout. There is no inflate method, so the caller inflates the layout and passes its
 * root to bind. bind looks the children up one by one in a fixed order and returns a fully filled
 * instance, or throws a NullPointerException naming the first id it could not find; a partly
 * filled binding is never returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ColoredImageBackgroundView;
import nodes.woopapp.feature.base.MainCircleButton;
import nodes.woopapp.feature.base.view.GameHeaderView;

public final class GamePinBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot hands callers that type without a cast.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnGetGamePin;

  @NonNull
  public final MainCircleButton btnStartHunt;

  @NonNull
  public final ColoredImageBackgroundView cibvBackground;

  @NonNull
  public final ConstraintLayout clPinValue;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final GameHeaderView ghvHuntHeader;

  /**
   * An OtpView from the com.mukesh library; like the other fields it is found by id and only
   * stored, never configured, in this class.
   */
  @NonNull
  public final OtpView otpGamePin;

  @NonNull
  public final ProgressBar pbPinProgress;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final TextView tvGamePinTitle;

  @NonNull
  public final TextView tvSubtitleText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes thirteen views in the same order as the fields; because several share a type (two
   * ConstraintLayouts, three TextViews), swapping arguments of the same type still compiles, so
   * callers must keep to field order.
   */
  public GamePinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnGetGamePin, @NonNull MainCircleButton btnStartHunt,
      @NonNull ColoredImageBackgroundView cibvBackground, @NonNull ConstraintLayout clPinValue,
      @NonNull ConstraintLayout constraintLayout, @NonNull GameHeaderView ghvHuntHeader,
      @NonNull OtpView otpGamePin, @NonNull ProgressBar pbPinProgress,
      @NonNull RecyclerView rvParticipants, @NonNull TextView tvGamePinTitle,
      @NonNull TextView tvSubtitleText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetGamePin = btnGetGamePin;
    this.btnStartHunt = btnStartHunt;
    this.cibvBackground = cibvBackground;
    this.clPinValue = clPinValue;
    this.constraintLayout = constraintLayout;
    this.ghvHuntHeader = ghvHuntHeader;
    this.otpGamePin = otpGamePin;
    this.pbPinProgress = pbPinProgress;
    this.rvParticipants = rvParticipants;
    this.tvGamePinTitle = tvGamePinTitle;
    this.tvSubtitleText = tvSubtitleText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePinBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookup order matters for the error: if both clPinValue and tvTitle are absent, the break at
    // clPinValue comes first, so only clPinValue is named in the message.
    missingId: {
      id = R.id.btnGetGamePin;
      MaterialButton btnGetGamePin = ViewBindings.findChildViewById(rootView, id);
      if (btnGetGamePin == null) {
        break missingId;
      }

      id = R.id.btnStartHunt;
      MainCircleButton btnStartHunt = ViewBindings.findChildViewById(rootView, id);
      if (btnStartHunt == null) {
        break missingId;
      }

      id = R.id.cibvBackground;
      ColoredImageBackgroundView cibvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cibvBackground == null) {
        break missingId;
      }

      id = R.id.clPinValue;
      ConstraintLayout clPinValue = ViewBindings.findChildViewById(rootView, id);
      if (clPinValue == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // This constraintLayout is a separate child, not the root; the search starts below rootView,
      // so the root's own id is never matched here.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ghvHuntHeader;
      GameHeaderView ghvHuntHeader = ViewBindings.findChildViewById(rootView, id);
      if (ghvHuntHeader == null) {
        break missingId;
      }

      id = R.id.otpGamePin;
      OtpView otpGamePin = ViewBindings.findChildViewById(rootView, id);
      if (otpGamePin == null) {
        break missingId;
      }

      id = R.id.pbPinProgress;
      ProgressBar pbPinProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbPinProgress == null) {
        break missingId;
      }

      id = R.id.rvParticipants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.tvGamePinTitle;
      TextView tvGamePinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePinTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitleText;
      TextView tvSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root is cast here, so a root that is
      // not a CoordinatorLayout throws a ClassCastException at this point.
      return new GamePinBinding((CoordinatorLayout) rootView, btnGetGamePin, btnStartHunt,
          cibvBackground, clPinValue, constraintLayout, ghvHuntHeader, otpGamePin, pbPinProgress,
          rvParticipants, tvGamePinTitle, tvSubtitleText, tvTitle);
    }
    // getResourceName turns the int id into its full name, of the form package:id/otpGamePin when
    // otpGamePin was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
