/*
 * Binds view_subtitled_switch, a ConstraintLayout root with a SwitchMaterial and title and
 * subtitle TextViews. inflate builds it detached and optionally adds it to the parent. bind looks
 * the three children up in the order smOriginal, subtitle, title, and throws a
 * NullPointerException that names the first one absent.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import nodes.woopapp.R;

public final class SubtitledSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SwitchMaterial smOriginal;

    @NonNull
    public final TextView tvSwitchSubtitle;

    @NonNull
    public final TextView tvSwitchTitle;

    public SubtitledSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchMaterial smOriginal, @NonNull TextView tvSwitchSubtitle,
            @NonNull TextView tvSwitchTitle) {
        this.rootView = rootView;
        this.smOriginal = smOriginal;
        this.tvSwitchSubtitle = tvSwitchSubtitle;
        this.tvSwitchTitle = tvSwitchTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubtitledSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent makes addView throw; false leaves the caller to
        // add the root.
        View root = inflater.inflate(R.layout.view_subtitled_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubtitledSwitchBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Breaking from this block skips the constructor and leaves id set to the view not found.
        missingId: {
            id = R.id.smOriginal;
            SwitchMaterial smOriginal = ViewBindings.findChildViewById(rootView, id);
            if (smOriginal == null) {
                break missingId;
            }

            id = R.id.tvSwitchSubtitle;
            TextView tvSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchSubtitle == null) {
                break missingId;
            }

            // Checked last, so it is reported only when the switch and subtitle were both found.
            id = R.id.tvSwitchTitle;
            TextView tvSwitchTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new SubtitledSwitchBinding((ConstraintLayout) rootView, smOriginal,
                    tvSwitchSubtitle, tvSwitchTitle);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
