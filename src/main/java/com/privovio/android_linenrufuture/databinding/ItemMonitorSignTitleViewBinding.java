/*
 * Holds the single title TextView of the item_monitor_sign_title_view layout alongside its
 * ConstraintLayout root. The inflate overloads create the layout and hand its root to bind. bind
 * fails with a NullPointerException naming the title id if that child is absent.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ItemMonitorSignTitleViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView monitorSignTitleTextView;

  public ItemMonitorSignTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView monitorSignTitleTextView) {
    this.rootView = rootView;
    this.monitorSignTitleTextView = monitorSignTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonitorSignTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonitorSignTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_monitor_sign_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonitorSignTitleViewBinding bind(@NonNull View rootView) {
    // With a single lookup, any failure reports the title text view's id.
    int id;
    missingId: {
      id = R.id.monitor_sign_title_textView;
      TextView monitorSignTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monitorSignTitleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemMonitorSignTitleViewBinding((ConstraintLayout) rootView,
          monitorSignTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
