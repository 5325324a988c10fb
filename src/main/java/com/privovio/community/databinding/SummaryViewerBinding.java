/*
 * Wraps a layout whose whole content is one TextView, so the root is the only view held. Both
 * inflate overloads end in bind, which casts that root without any child lookup.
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

public final class SummaryViewerBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public SummaryViewerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the returned view as the TextView itself, which the cast in bind
    // needs.
    View root = inflater.inflate(R.layout.summary_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryViewerBinding bind(@NonNull View rootView) {
    // A null root fails here with a named exception instead of giving a binding with a null field.
    // A root of another type fails on the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SummaryViewerBinding((TextView) rootView);
  }
}
