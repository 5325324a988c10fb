/*
 * Wraps the fragment_notification_monitor layout, whose root is a FrameLayout, together with the
 * single RecyclerView it must contain. Both inflate methods hand the inflated root to bind, which
 * finds the RecyclerView by id; if it is absent, bind throws a NullPointerException naming that id
 * instead of returning a binding.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class FragmentNotificationMonitorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView notificationMonitorRecyclerView;

  public FragmentNotificationMonitorBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView notificationMonitorRecyclerView) {
    this.rootView = rootView;
    this.notificationMonitorRecyclerView = notificationMonitorRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent, and parent
    // only supplies layout params; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_notification_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationMonitorBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block's break always leads to an error naming
    // notification_monitor_recyclerView.
    missingId: {
      id = R.id.notification_monitor_recyclerView;
      RecyclerView notificationMonitorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMonitorRecyclerView == null) {
        break missingId;
      }

      // Cast last: a root that is not a FrameLayout throws ClassCastException after the lookup
      // succeeds.
      return new FragmentNotificationMonitorBinding((FrameLayout) rootView,
          notificationMonitorRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
