/*
 * Binds the home screen layout. bind looks up each required child of the root in a fixed order,
 * wraps the header view in its own HeaderBinding, and hands every reference to the constructor.
 * Each lookup sits in the else branch of the previous one, so it runs only after the earlier view
 * was found. The first absent view ends the chain and falls through to a single throw that reports
 * that view's resource name. The constructor only stores what it is given and performs no checks
 * of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ColoredImageBackgroundView;
import nodes.woopapp.feature.base.MainCircleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MainCircleButton createHuntButton;
    @NonNull
    public final MaterialButton findHuntButton;
    @NonNull
    public final MaterialButton joinHuntButton;
    @NonNull
    public final ImageButton settingsButton;
    @NonNull
    public final ColoredImageBackgroundView backgroundView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView greetingText;
    @NonNull
    public final TextView welcomeText;
    /**
     * This is a nested binding rather than a view; it is built from the view with id vWoopHeader
     * so the header's own children stay typed.
     */
    @NonNull
    public final HeaderBinding headerBinding;
    
    public HomeBinding(@NonNull final ConstraintLayout root, 
            @NonNull final MainCircleButton createHuntButton, 
            @NonNull final MaterialButton findHuntButton, 
            @NonNull final MaterialButton joinHuntButton, 
            @NonNull final ImageButton settingsButton, 
            @NonNull final ColoredImageBackgroundView backgroundView, 
            @NonNull final ConstraintLayout contentLayout, 
            @NonNull final TextView greetingText, 
            @NonNull final TextView welcomeText, 
            @NonNull final HeaderBinding headerBinding) {
        this.root = root;
        this.createHuntButton = createHuntButton;
        this.findHuntButton = findHuntButton;
        this.joinHuntButton = joinHuntButton;
        this.settingsButton = settingsButton;
        this.backgroundView = backgroundView;
        this.contentLayout = contentLayout;
        this.greetingText = greetingText;
        this.welcomeText = welcomeText;
        this.headerBinding = headerBinding;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeBinding bind(@NonNull final View rootView) {
        // Holds the id of whichever lookup returned null. Every path that reaches the throw passes
        // through one of those assignments, so the initial value is never read.
        int missingId = 0;
        // The lookup order only affects reporting: when several views are absent, the one checked
        // first is named. For example, if both btnFindHunt and tvHiUser are missing, only
        // btnFindHunt appears in the message.
        final MainCircleButton btnCreateHunt = ViewBindings.findChildViewById(rootView, R.id.btnCreateHunt);
        if (btnCreateHunt == null) {
            missingId = R.id.btnCreateHunt;
        } else {
        final MaterialButton btnFindHunt = ViewBindings.findChildViewById(rootView, R.id.btnFindHunt);
        if (btnFindHunt == null) {
            missingId = R.id.btnFindHunt;
        } else {
        final MaterialButton btnJoinHunt = ViewBindings.findChildViewById(rootView, R.id.btnJoinHunt);
        if (btnJoinHunt == null) {
            missingId = R.id.btnJoinHunt;
        } else {
        final ImageButton btnSettings = ViewBindings.findChildViewById(rootView, R.id.btnSettings);
        if (btnSettings == null) {
            missingId = R.id.btnSettings;
        } else {
        final ColoredImageBackgroundView cibvBackground = ViewBindings.findChildViewById(rootView, R.id.cibvBackground);
        if (cibvBackground == null) {
            missingId = R.id.cibvBackground;
        } else {
        final ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
        if (constraintLayout == null) {
            missingId = R.id.constraintLayout;
        } else {
        final TextView tvHiUser = ViewBindings.findChildViewById(rootView, R.id.tvHiUser);
        if (tvHiUser == null) {
            missingId = R.id.tvHiUser;
        } else {
        final TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, R.id.tvWelcomeMessage);
        if (tvWelcomeMessage == null) {
            missingId = R.id.tvWelcomeMessage;
        } else {
        // The header is fetched as a plain View because its children are reached through
        // HeaderBinding rather than through this class.
        final View vWoopHeader = ViewBindings.findChildViewById(rootView, R.id.vWoopHeader);
        if (vWoopHeader == null) {
            missingId = R.id.vWoopHeader;
        } else {
        // Runs only after every other lookup has succeeded, so any exception raised here comes
        // from the header layout itself.
        final HeaderBinding headerBinding = HeaderBinding.bind(vWoopHeader);
        // The layout's top-level view must be a ConstraintLayout for this cast to succeed. The
        // arguments follow the constructor's parameter order, and since several share a type, a
        // swapped pair would still compile.
        return new HomeBinding((ConstraintLayout) rootView, btnCreateHunt, btnFindHunt , btnJoinHunt, btnSettings, cibvBackground, constraintLayout, tvHiUser, tvWelcomeMessage, headerBinding);
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the view by name.
        final String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
