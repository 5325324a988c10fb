/*
 * Binds text_track_toggle, a layout that is one ImageButton and holds no children. Each inflate
 * path builds that button, attaches it to parent only on request, and passes it to bind, which
 * casts it with no lookups.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.community.R;

public final class TextTrackToggleBinding implements ViewBinding {
  @NonNull
  public final ImageButton rootView;

  public TextTrackToggleBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTrackToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTrackToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the button itself comes back and addView below is the only
    // place it joins parent.
    View root = inflater.inflate(R.layout.text_track_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTrackToggleBinding bind(@NonNull View rootView) {
    // Stops a null root with a named exception; any other non-ImageButton root fails on the cast
    // that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextTrackToggleBinding((ImageButton) rootView);
  }
}
