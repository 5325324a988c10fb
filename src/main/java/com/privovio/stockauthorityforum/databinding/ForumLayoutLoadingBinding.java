/*
 * Wraps the forum_layout_loading layout, whose only bound view is its ConstraintLayout root. There
 * are no child lookups, so bind cannot fail because of a missing id.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ForumLayoutLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root is attached below only if requested.
    View root = inflater.inflate(R.layout.forum_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutLoadingBinding bind(@NonNull View rootView) {
    // The only check here is for a null root. A non-null root of another type still fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ForumLayoutLoadingBinding((ConstraintLayout) rootView);
  }
}
