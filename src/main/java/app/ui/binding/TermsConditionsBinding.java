/*
 * Inflates or binds the terms and conditions screen and holds its accept button, progress bar,
 * toolbar and content text. inflate() builds the layout and then delegates to bind(). bind() finds
 * each child by ID and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import nodes.woopapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TermsConditionsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton acceptButton;

  public final ProgressBar progressBar;

  /**
   * This is the platform android.widget.Toolbar, so the view with the toolbar ID must be of that
   * class, or the typed lookup in bind() fails.
   */
  public final Toolbar toolbar;

  public final TextView termsContent;

  public TermsConditionsBinding(ConstraintLayout rootView, MaterialButton acceptButton,
      ProgressBar progressBar, Toolbar toolbar, TextView termsContent) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.termsContent = termsContent;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false, so parent only supplies layout parameters, then adds
   * the view itself when attachToParent is true. In that case parent must not be null, or addView
   * fails.
   */
  public static TermsConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TermsConditionsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAccept;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.pbContentProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditionsContent;
      TextView termsContent = ViewBindings.findChildViewById(rootView, id);
      if (termsContent == null) {
        break missingId;
      }

      return new TermsConditionsBinding((ConstraintLayout) rootView, acceptButton, progressBar,
          toolbar, termsContent);
    }
    // Reached only after a failed lookup, with id still naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
