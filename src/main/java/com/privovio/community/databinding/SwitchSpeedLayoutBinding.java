/*
 * Binds the switch_speed_layout resource, whose root is a lone ImageButton and the only reference
 * kept. Inflation either stands alone or joins a parent, and in both cases bind receives the
 * inflated button and casts it without searching for children.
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

public final class SwitchSpeedLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageButton rootView;

  public SwitchSpeedLayoutBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off in this call so the layout root, not parent, comes back for bind to cast.
    View root = inflater.inflate(R.layout.switch_speed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSpeedLayoutBinding bind(@NonNull View rootView) {
    // A null root stops here with a message naming it; a view of the wrong type would instead fail
    // on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SwitchSpeedLayoutBinding((ImageButton) rootView);
  }
}
