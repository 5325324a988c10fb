/*
 * Wraps the fragment_notification_normal layout as a FrameLayout root plus one required
 * RecyclerView. Each creation path goes through bind, which either finds the RecyclerView by id
 * and builds the binding, or throws a NullPointerException carrying that id's resource name.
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

public final class FragmentNotificationNormalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView notificationNormalRecyclerView;

  public FragmentNotificationNormalBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView notificationNormalRecyclerView) {
    this.rootView = rootView;
    this.notificationNormalRecyclerView = notificationNormalRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false; attaching, when
    // requested, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationNormalBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw, skipping the return.
    missingId: {
      id = R.id.notification_normal_recyclerView;
      RecyclerView notificationNormalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationNormalRecyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the RecyclerView is found, and throws
      // ClassCastException for a root of any other type.
      return new FragmentNotificationNormalBinding((FrameLayout) rootView,
          notificationNormalRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
