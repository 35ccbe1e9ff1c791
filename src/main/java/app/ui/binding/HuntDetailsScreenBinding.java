/*
 * Binds a hunt details screen rooted in a CoordinatorLayout: a start button, a toolbar and an
 * included block of hunt information that gets its own nested binding. bind finds each child by
 * ID, wraps the included view with HuntInfoBinding.bind, and passes everything to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nodes.woopapp.R;
import nodes.woopapp.feature.base.MainCircleButton;

/**
 * A screen that shows the hunt details to the user, with a button to start the hunt.
 */
public final class HuntDetailsScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final MainCircleButton startHuntButton;

    /**
     * A nested binding built from the view with ID ilHuntDetails. Its views are reached through
     * this object rather than through fields here.
     */
    @NonNull
    public final HuntInfoBinding huntDetails;

    @NonNull
    public final MaterialToolbar toolbar;

    public HuntDetailsScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull MainCircleButton startHuntButton, @NonNull HuntInfoBinding huntDetails, @NonNull MaterialToolbar toolbar) {
        this.root = rootView;
        this.startHuntButton = startHuntButton;
        this.huntDetails = huntDetails;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static HuntDetailsScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnStartHunt;
            MainCircleButton startHuntButton = ViewBindings.findChildViewById(rootView, id);
            if (startHuntButton == null) {
                break missingId;
            }

            id = R.id.ilHuntDetails;
            // The included layout is fetched as a plain View because only its presence is checked
            // here. Typed access comes from HuntInfoBinding.bind in the next step.
            View ilHuntDetails = ViewBindings.findChildViewById(rootView, id);
            if (ilHuntDetails == null) {
                break missingId;
            }
            // Any exception from this nested bind propagates out of the method before the toolbar
            // is looked up.
            HuntInfoBinding huntDetails = HuntInfoBinding.bind(ilHuntDetails);

            id = R.id.mtToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root itself to be a CoordinatorLayout.
            return new HuntDetailsScreenBinding((CoordinatorLayout) rootView, startHuntButton, huntDetails, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
