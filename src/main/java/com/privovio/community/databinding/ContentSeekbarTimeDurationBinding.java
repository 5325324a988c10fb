/*
 * Builds a ViewBinding over content_seekbar_time_duration, whose only view is its TextView root.
 * inflate creates the view, optionally adds it to a parent, then passes it to bind, so rootView
 * and timeDuration end up as the same object.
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

public final class ContentSeekbarTimeDurationBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView timeDuration;

  public ContentSeekbarTimeDurationBinding(@NonNull TextView rootView,
      @NonNull TextView timeDuration) {
    this.rootView = rootView;
    this.timeDuration = timeDuration;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSeekbarTimeDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSeekbarTimeDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout params; the optional addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_seekbar_time_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSeekbarTimeDurationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the layout root is the text view; a non-TextView root throws
    // ClassCastException.
    TextView timeDuration = (TextView) rootView;

    return new ContentSeekbarTimeDurationBinding((TextView) rootView, timeDuration);
  }
}
