/*
 * Binds the header views of a hunt session: the hunt title, a subtitle, and a leave button with
 * its text inside a container. inflate adds the header layout to the given parent and binds that
 * parent, so root is the parent. bind alone works on any view that already holds the five
 * children. The constructor only stores references, so its arguments must already be the matching
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import nodes.woopapp.R;

/**
 * Inflate view from view_game_header.xml resource into a parent
 * <p>
 * Header with the hunt title, a subtitle and a button to leave the hunt session
 */
public final class GameHeaderBinding implements ViewBinding {
    /**
     * Set to the view passed to bind. After inflate, this is the parent ViewGroup, not a view
     * created for the header.
     */
    @NonNull
    public final View root;

    @NonNull
    public final ImageButton leaveButton;

    @NonNull
    public final ConstraintLayout leaveContainer;

    @NonNull
    public final TextView huntTitle;

    @NonNull
    public final TextView leaveText;

    @NonNull
    public final TextView subtitleText;

    public GameHeaderBinding(@NonNull View rootView, @NonNull ImageButton leaveButton,
                             @NonNull ConstraintLayout leaveContainer, @NonNull TextView huntTitle,
                             @NonNull TextView leaveText, @NonNull TextView subtitleText) {
        this.root = rootView;
        this.leaveButton = leaveButton;
        this.leaveContainer = leaveContainer;
        this.huntTitle = huntTitle;
        this.leaveText = leaveText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static GameHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected here with the message "parent" before inflation is tried.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root and no attach flag, inflate attaches the header views to parent.
        // That is why bind can find them under parent on the next line.
        inflater.inflate(R.layout.view_game_header, parent);
        return GameHeaderBinding.bind(parent);
    }

    @NonNull
    public static GameHeaderBinding bind(@NonNull View rootView) {
        // The five lookups run in the order button, container, title, leave text, subtitle. On the
        // first null, control breaks out with id naming that view. For example, a layout missing
        // tvLeaveHunt fails with that ID even though the three views before it were found.
        int id;
        missingId:
        {
            id = R.id.btnLeaveHuntSession;
            ImageButton btnLeaveHuntSession = ViewBindings.findChildViewById(rootView, id);
            if (btnLeaveHuntSession == null) {
                break missingId;
            }

            id = R.id.clLeaveContainer;
            ConstraintLayout clLeaveContainer = ViewBindings.findChildViewById(rootView, id);
            if (clLeaveContainer == null) {
                break missingId;
            }

            id = R.id.tvHuntTitle;
            TextView tvHuntTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHuntTitle == null) {
                break missingId;
            }

            id = R.id.tvLeaveHunt;
            TextView tvLeaveHunt = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveHunt == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            return new GameHeaderBinding(rootView, btnLeaveHuntSession, clLeaveContainer, tvHuntTitle,
                    tvLeaveHunt, tvSubtitle);
        }
        // Only reached through a break. The numeric ID becomes its resource name so the message
        // identifies the absent header view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
