/*
 * Wraps the text_track resource, a layout made of one TextView and nothing below it. The inflate
 * overloads only differ in whether a parent gives layout params and receives the view, and both
 * finish in bind, which casts the root.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.community.R;

public final class TextTrackBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public TextTrackBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach off here means the TextView is returned rather than parent, so the cast in
    // bind holds.
    View root = inflater.inflate(R.layout.text_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTrackBinding bind(@NonNull View rootView) {
    // Fails fast with a named exception on a null root; a root that is not a TextView fails on the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextTrackBinding((TextView) rootView);
  }
}
