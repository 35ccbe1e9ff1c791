/*
 * Binds item_participant, a ConstraintLayout root with one name TextView; inflate creates the
 * layout detached and passes it to bind, which looks up that one child and throws a
 * NullPointerException naming it if it is absent.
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

import nodes.woopapp.R;

public final class ParticipantItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvParticipantName;

    public ParticipantItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvParticipantName) {
        this.rootView = rootView;
        this.tvParticipantName = tvParticipantName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout params here; the root is attached afterwards
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_participant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParticipantItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tvParticipantName;
            // Searched among rootView's descendants; the root itself is not checked.
            TextView tvParticipantName = ViewBindings.findChildViewById(rootView, id);
            if (tvParticipantName == null) {
                break missingId;
            }

            return new ParticipantItemBinding((ConstraintLayout) rootView, tvParticipantName);
        }
        // With a single lookup, id here is always R.id.tvParticipantName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
