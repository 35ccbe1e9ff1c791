/*
 * Holds typed references to the views of a screen rooted in a CoordinatorLayout: an app bar, a
 * progress bar, a toolbar and a text view. Callers get an instance only through bind, which takes
 * an already inflated root view, looks up each child by resource ID and hands them to the
 * constructor. The constructor just stores the views in final fields. There is no inflate method
 * here, so inflation must happen before bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import nodes.woopapp.R;

/**
 * A screen with a toolbar, a progress bar and a text content.
 */
public final class ContentScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ProgressBar contentProgress;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialTextView contentText;

    public ContentScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
                                @NonNull ProgressBar contentProgress, @NonNull MaterialToolbar toolbar,
                                @NonNull MaterialTextView contentText) {
        this.root = rootView;
        this.appBar = appBar;
        this.contentProgress = contentProgress;
        this.toolbar = toolbar;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentScreenBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order: app bar, progress bar, toolbar, text. Any failed lookup
        // jumps past the return by leaving the labeled block, and id still holds the failing ID.
        // For example, if the toolbar is absent, the error names R.id.toolbar even though the
        // first two views were found.
        int id;
        missingId:
        {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.pbContentProgress;
            ProgressBar contentProgress = ViewBindings.findChildViewById(rootView, id);
            if (contentProgress == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            MaterialTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a CoordinatorLayout. Any other root type
            // makes this throw ClassCastException, even when all four children exist.
            return new ContentScreenBinding((CoordinatorLayout) rootView, appBar, contentProgress,
                    toolbar, contentText);
        }
        // Reached only when a lookup returned null. The ID is turned into its full resource name
        // so the exception message points at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
