/*
 * Binds the fragment_login_as_guest layout. Its ConstraintLayout root holds back and login
 * buttons, a user-name edit text with its TextInputLayout, a progress bar, two labels, a
 * ColoredImageBackgroundView, an inner ConstraintLayout and an included header. bind resolves each
 * of these by id in a fixed order and wraps the header view in its own HeaderBinding, so the
 * header's views are reached through header rather than directly. A missing id stops the lookups
 * and throws a NullPointerException naming that id; otherwise every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.ColoredImageBackgroundView;

public final class LoginAsGuestBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final ColoredImageBackgroundView cibvBackground;

    /**
     * A child ConstraintLayout found by R.id.constraintLayout, so it is a separate object from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Nested binding for the view with id vWoopHeader, created by HeaderBinding.bind during bind.
     */
    @NonNull
    public final HeaderBinding header;

    @NonNull
    public final ProgressBar pbLoginProgress;

    @NonNull
    public final TextInputEditText tieUserName;

    @NonNull
    public final TextInputLayout tilUserName;

    @NonNull
    public final TextView tvGuestUserSubtitle;

    @NonNull
    public final TextView tvLoginLabel;

    public LoginAsGuestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
            @NonNull MaterialButton btnLogin,
            @NonNull ColoredImageBackgroundView cibvBackground,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ProgressBar pbLoginProgress, @NonNull TextInputEditText tieUserName,
            @NonNull TextInputLayout tilUserName, @NonNull TextView tvGuestUserSubtitle,
            @NonNull TextView tvLoginLabel, @NonNull HeaderBinding header) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLogin = btnLogin;
        this.cibvBackground = cibvBackground;
        this.constraintLayout = constraintLayout;
        this.header = header;
        this.pbLoginProgress = pbLoginProgress;
        this.tieUserName = tieUserName;
        this.tilUserName = tilUserName;
        this.tvGuestUserSubtitle = tvGuestUserSubtitle;
        this.tvLoginLabel = tvLoginLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginAsGuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; attaching afterwards needs a non-null
        // parent, and even when not attaching, a given parent supplies layout params.
        View root = inflater.inflate(R.layout.fragment_login_as_guest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginAsGuestBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Any null lookup breaks to the throw after this block, with id naming the missing view.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById looks below rootView only, so an id placed on the root itself
            // would count as missing.
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnLogin;
            MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.cibvBackground;
            ColoredImageBackgroundView cibvBackground = ViewBindings.findChildViewById(rootView, id);
            if (cibvBackground == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.pbLoginProgress;
            ProgressBar pbLoginProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbLoginProgress == null) {
                break missingId;
            }

            id = R.id.tieUserName;
            TextInputEditText tieUserName = ViewBindings.findChildViewById(rootView, id);
            if (tieUserName == null) {
                break missingId;
            }

            id = R.id.tilUserName;
            TextInputLayout tilUserName = ViewBindings.findChildViewById(rootView, id);
            if (tilUserName == null) {
                break missingId;
            }

            id = R.id.tvGuestUserSubtitle;
            TextView tvGuestUserSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuestUserSubtitle == null) {
                break missingId;
            }

            id = R.id.tvLoginLabel;
            TextView tvLoginLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginLabel == null) {
                break missingId;
            }

            // The header is an included layout: it is found here as a plain View and then bound
            // separately.
            id = R.id.vWoopHeader;
            View vWoopHeader = ViewBindings.findChildViewById(rootView, id);
            if (vWoopHeader == null) {
                break missingId;
            }
            // Runs only after all ten lookups in this block have succeeded.
            HeaderBinding header = HeaderBinding.bind(vWoopHeader);

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new LoginAsGuestBinding((ConstraintLayout) rootView, btnBack, btnLogin,
                    cibvBackground, constraintLayout, pbLoginProgress, tieUserName,
                    tilUserName, tvGuestUserSubtitle, tvLoginLabel, header);
        }
        // For example, if tilUserName is missing, the lookups of tvGuestUserSubtitle, tvLoginLabel
        // and vWoopHeader never run and the message names tilUserName's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
