/*
 * Binds a layout whose root is a CoordinatorLayout holding a MaterialToolbar and an ExoPlayer
 * PlayerView. bind checks mtToolbar and then pvVideoPlayer, and throws a NullPointerException
 * naming the first one absent. The binding only exposes the views; attaching a player is left to
 * its callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.MaterialToolbar;

import nodes.woopapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final PlayerView videoPlayer;

    public VideoBinding(@NonNull final CoordinatorLayout root, 
                 @NonNull final MaterialToolbar mtToolbar, 
                 @NonNull final PlayerView pvVideoPlayer) {
        this.root = root;
        this.toolbar = mtToolbar;
        this.videoPlayer = pvVideoPlayer;
    }

    @NonNull
    public static VideoBinding bind(@NonNull final View rootView) {
        // Set by whichever lookup fails; the throw is reached only through one of these
        // assignments.
        int missingId = 0;
        final MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, R.id.mtToolbar);
        if (mtToolbar == null) {
            missingId = R.id.mtToolbar;
        } else {
        final PlayerView pvVideoPlayer = ViewBindings.findChildViewById(rootView, R.id.pvVideoPlayer);
        if (pvVideoPlayer == null) {
            missingId = R.id.pvVideoPlayer;
        } else {
        // The view given to bind must be a CoordinatorLayout, or this cast throws
        // ClassCastException.
        return new VideoBinding((CoordinatorLayout) rootView, mtToolbar, pvVideoPlayer);
        }
        }
        // getResourceName turns the failing id into a resource name for the message.
        final String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
