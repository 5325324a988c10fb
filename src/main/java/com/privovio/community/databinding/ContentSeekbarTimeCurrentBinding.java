/*
 * Wraps the one-view layout content_seekbar_time_current in a ViewBinding. Both inflate overloads
 * end in bind, which null-checks and casts the root, so rootView and timeCurrent point to the same
 * TextView object.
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

public final class ContentSeekbarTimeCurrentBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView timeCurrent;

  public ContentSeekbarTimeCurrentBinding(@NonNull TextView rootView,
      @NonNull TextView timeCurrent) {
    this.rootView = rootView;
    this.timeCurrent = timeCurrent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSeekbarTimeCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSeekbarTimeCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_seekbar_time_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSeekbarTimeCurrentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound text view itself, so a root of any other type fails here with
    // ClassCastException.
    TextView timeCurrent = (TextView) rootView;

    return new ContentSeekbarTimeCurrentBinding((TextView) rootView, timeCurrent);
  }
}
