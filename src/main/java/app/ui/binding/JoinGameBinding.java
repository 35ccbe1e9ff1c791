/*
 * Gives typed, non-null access to the game pin screen under a CoordinatorLayout root: back and
 * join buttons, a background view, two ConstraintLayout children, the pin entry field, a progress
 * bar and three texts. bind searches the ten children by ID inside a labelled block. A miss breaks
 * out to one shared throw, and only a full set reaches the root cast and the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mukesh.OtpView;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ColoredImageBackgroundView;
import nodes.woopapp.feature.base.MainCircleButton;

/**
 * Holds typed references to the game pin screen's views; only bind is offered, so the views must
 * already be inflated.
 */
public final class JoinGameBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot; bind gets it only by casting the view it was given.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final MainCircleButton btnJoinHunt;

    @NonNull
    public final ColoredImageBackgroundView cibvBackground;

    /**
     * clPinValue and constraintLayout share a type, so swapping their constructor arguments still
     * compiles but swaps the views.
     */
    @NonNull
    public final ConstraintLayout clPinValue;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final OtpView otpGamePin;

    @NonNull
    public final ProgressBar pbPinProgress;

    @NonNull
    public final TextView tvGamePinTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the references as given; it does not check that the views belong to rootView.
     */
    public JoinGameBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton btnBack,
            @NonNull MainCircleButton btnJoinHunt,
            @NonNull ColoredImageBackgroundView cibvBackground,
            @NonNull ConstraintLayout clPinValue, @NonNull ConstraintLayout constraintLayout,
            @NonNull OtpView otpGamePin, @NonNull ProgressBar pbPinProgress,
            @NonNull TextView tvGamePinTitle, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnJoinHunt = btnJoinHunt;
        this.cibvBackground = cibvBackground;
        this.clPinValue = clPinValue;
        this.constraintLayout = constraintLayout;
        this.otpGamePin = otpGamePin;
        this.pbPinProgress = pbPinProgress;
        this.tvGamePinTitle = tvGamePinTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinGameBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run in this order and stop at the first missing view, so only that one ID is
        // reported, even when several are absent.
        missingId: {
            id = R.id.btnBack;
            // The view type is taken from the variable; a view of another class under this ID
            // fails with ClassCastException, not the missing-view error.
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // id is set before each lookup so that a break leaves it naming this view; moving an
            // assignment after its lookup would report the view before it.
            id = R.id.btnJoinHunt;
            MainCircleButton btnJoinHunt = ViewBindings.findChildViewById(rootView, id);
            if (btnJoinHunt == null) {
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

            // constraintLayout is the ID of a child, not of the root, which bind takes as the
            // given view itself.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // If this lookup fails, id already holds R.id.otpGamePin, and the five views found
            // before it are simply dropped.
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

            id = R.id.tvGamePinTitle;
            TextView tvGamePinTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGamePinTitle == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast runs only after every view is found and throws ClassCastException unless
            // rootView is a CoordinatorLayout.
            return new JoinGameBinding((CoordinatorLayout) rootView, btnBack, btnJoinHunt,
                    cibvBackground, clPinValue, constraintLayout, otpGamePin, pbPinProgress,
                    tvGamePinTitle, tvSubtitle, tvTitle);
        }
        // Reached only through a break, with id still naming the missing view; the message carries
        // the full resource name, such as package:id/otpGamePin.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see NullPointerException for any missing view, though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
