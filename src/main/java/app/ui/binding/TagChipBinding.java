/*
 * Wraps a layout whose root view is a single Material Chip, so there are no children to look up.
 * Both inflate overloads pass the inflated root to bind, which checks for null and casts it to
 * Chip.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import nodes.woopapp.R;

public final class TagChipBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public TagChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static TagChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // In the one-argument overload parent is null and attachToParent false, so addView is skipped
    // and the chip carries no container layout params.
    View root = inflater.inflate(R.layout.item_tag_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TagChipBinding((Chip) rootView);
  }
}
