/*
 * Binds the dvr_playback_available layout, whose FrameLayout root is the only view it exposes. The
 * no-parent inflate overload forwards a null parent and false, and every path reaches bind, which
 * rejects null and casts the root.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.community.R;

public final class DvrPlaybackAvailableBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DvrPlaybackAvailableBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DvrPlaybackAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DvrPlaybackAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards means the view is added to parent
    // at most once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dvr_playback_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DvrPlaybackAvailableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a FrameLayout.
    return new DvrPlaybackAvailableBinding((FrameLayout) rootView);
  }
}
