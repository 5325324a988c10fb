/*
 * Holds the single ImageButton that makes up the whole switch_quality_layout resource. There are
 * no children to find, so each inflate overload only inflates the resource and passes its root to
 * bind, which casts it.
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

public final class SwitchQualityLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageButton rootView;

  public SwitchQualityLayoutBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchQualityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchQualityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the value handed to bind is the ImageButton, not parent.
    View root = inflater.inflate(R.layout.switch_quality_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchQualityLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root by name; any root that is not an ImageButton fails on the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SwitchQualityLayoutBinding((ImageButton) rootView);
  }
}
