/*
 * Binds the fragment_login_as_user layout. Its ConstraintLayout root holds back and login buttons,
 * email and password edit texts each with a TextInputLayout, a progress bar, a login label, a
 * reset-password text, a ColoredImageBackgroundView, an inner ConstraintLayout and an included
 * header. bind finds the twelve views by id in a fixed order, wraps the header view in its own
 * HeaderBinding and passes everything to the constructor. The first id not found stops the lookups
 * and is named in a thrown NullPointerException, so a binding from bind never holds a null field.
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

public final class LoginAsUserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final ColoredImageBackgroundView cibvBackground;

    /**
     * Looked up as a child by R.id.constraintLayout, so it is a different view from rootView.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Created from the vWoopHeader view; the header's own views are reached through this nested
     * binding.
     */
    @NonNull
    public final HeaderBinding header;

    @NonNull
    public final ProgressBar pbLoginProgress;

    @NonNull
    public final TextInputEditText tieUserEmail;

    @NonNull
    public final TextInputEditText tieUserPassword;

    @NonNull
    public final TextInputLayout tilUserEmail;

    @NonNull
    public final TextInputLayout tilUserPassword;

    @NonNull
    public final TextView tvLoginLabel;

    @NonNull
    public final TextView tvResetPassword;

    /**
     * Assigns without checks; the non-null guarantee holds only for instances built through bind.
     */
    public LoginAsUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
            @NonNull MaterialButton btnLogin,
            @NonNull ColoredImageBackgroundView cibvBackground,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ProgressBar pbLoginProgress, @NonNull TextInputEditText tieUserEmail,
            @NonNull TextInputEditText tieUserPassword, @NonNull TextInputLayout tilUserEmail,
            @NonNull TextInputLayout tilUserPassword, @NonNull TextView tvLoginLabel,
            @NonNull TextView tvResetPassword, @NonNull HeaderBinding header) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLogin = btnLogin;
        this.cibvBackground = cibvBackground;
        this.constraintLayout = constraintLayout;
        this.header = header;
        this.pbLoginProgress = pbLoginProgress;
        this.tieUserEmail = tieUserEmail;
        this.tieUserPassword = tieUserPassword;
        this.tilUserEmail = tilUserEmail;
        this.tilUserPassword = tilUserPassword;
        this.tvLoginLabel = tvLoginLabel;
        this.tvResetPassword = tvResetPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginAsUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, gives the root its layout params even though it is not attached
        // here; attaching later with a null parent throws in addView.
        View root = inflater.inflate(R.layout.fragment_login_as_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginAsUserBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A null result anywhere in this block breaks to the throw below, with id left on the
        // failed lookup.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById searches below rootView only; a view carrying one of these ids as
            // the root itself would be reported missing.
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

            id = R.id.tieUserEmail;
            // The edit text and its TextInputLayout have separate ids, and both must be found.
            TextInputEditText tieUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (tieUserEmail == null) {
                break missingId;
            }

            id = R.id.tieUserPassword;
            TextInputEditText tieUserPassword = ViewBindings.findChildViewById(rootView, id);
            if (tieUserPassword == null) {
                break missingId;
            }

            id = R.id.tilUserEmail;
            TextInputLayout tilUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilUserEmail == null) {
                break missingId;
            }

            id = R.id.tilUserPassword;
            TextInputLayout tilUserPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilUserPassword == null) {
                break missingId;
            }

            id = R.id.tvLoginLabel;
            TextView tvLoginLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginLabel == null) {
                break missingId;
            }

            id = R.id.tvResetPassword;
            TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPassword == null) {
                break missingId;
            }

            id = R.id.vWoopHeader;
            // Only the header's root is resolved here, as a plain View; its inner views are left
            // to HeaderBinding.bind.
            View vWoopHeader = ViewBindings.findChildViewById(rootView, id);
            if (vWoopHeader == null) {
                break missingId;
            }
            HeaderBinding header = HeaderBinding.bind(vWoopHeader);

            // Reached after all twelve lookups succeed; a root that is not a ConstraintLayout
            // fails the cast with ClassCastException.
            return new LoginAsUserBinding((ConstraintLayout) rootView, btnBack, btnLogin,
                    cibvBackground, constraintLayout, pbLoginProgress, tieUserEmail,
                    tieUserPassword, tilUserEmail, tilUserPassword, tvLoginLabel, tvResetPassword,
                    header);
        }
        // For example, with tieUserPassword missing, the later lookups never run, so the message
        // names tieUserPassword's resource even if tvResetPassword is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
