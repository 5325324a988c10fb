/*
 * Wraps the activity_monitor_main layout and gives typed access to its toolbar, two
 * TopRealtimePriceView instances, a TabLayout, a ViewPager2, two images and a text view. Inflation
 * always passes through bind, which looks up the eight children in a fixed order. It stops at the
 * first absent one and throws with that id's resource name. A binding therefore exists only when
 * all eight views are present, and its fields stay fixed for its lifetime.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.android_linenrufuture.R;
import com.privovio.android_linenrufuture.view.customerize.TopRealtimePriceView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMonitorMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimerTextView;

  /**
   * This is one of two fields of the same custom type; only their ids, future_topRealtimePriceView
   * and index_topRealtimePriceView, tell them apart.
   */
  @NonNull
  public final TopRealtimePriceView futureTopRealtimePriceView;

  @NonNull
  public final ImageView goBackImagheView;

  @NonNull
  public final TopRealtimePriceView indexTopRealtimePriceView;

  @NonNull
  public final ImageView notificationBellImageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  public ActivityMonitorMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disclaimerTextView, @NonNull TopRealtimePriceView futureTopRealtimePriceView,
      @NonNull ImageView goBackImagheView, @NonNull TopRealtimePriceView indexTopRealtimePriceView,
      @NonNull ImageView notificationBellImageView, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout toolbarConstraintLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.disclaimerTextView = disclaimerTextView;
    this.futureTopRealtimePriceView = futureTopRealtimePriceView;
    this.goBackImagheView = goBackImagheView;
    this.indexTopRealtimePriceView = indexTopRealtimePriceView;
    this.notificationBellImageView = notificationBellImageView;
    this.tabLayout = tabLayout;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload passes no parent and does no attaching, so the caller places
    // getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater use parent's layout
    // parameters for the root yet still return the root itself. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_monitor_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorMainBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom, so when several views are absent the exception reports the
    // earliest one in this sequence, not all of them.
    int id;
    missingId: {
      id = R.id.disclaimer_textView;
      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = R.id.future_topRealtimePriceView;
      TopRealtimePriceView futureTopRealtimePriceView = ViewBindings.findChildViewById(rootView, id);
      if (futureTopRealtimePriceView == null) {
        break missingId;
      }

      id = R.id.go_back_imagheView;
      ImageView goBackImagheView = ViewBindings.findChildViewById(rootView, id);
      if (goBackImagheView == null) {
        break missingId;
      }

      id = R.id.index_topRealtimePriceView;
      TopRealtimePriceView indexTopRealtimePriceView = ViewBindings.findChildViewById(rootView, id);
      if (indexTopRealtimePriceView == null) {
        break missingId;
      }

      id = R.id.notification_bell_imageView;
      ImageView notificationBellImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationBellImageView == null) {
        break missingId;
      }

      // tabLayout and viewPager2 are plain ids that ActivityNotificationMainBinding also looks up,
      // so the same R.id constants serve both layouts.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_constraintLayout;
      ConstraintLayout toolbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout. Any other
      // root type raises ClassCastException here, after all lookups have passed.
      return new ActivityMonitorMainBinding((ConstraintLayout) rootView, disclaimerTextView,
          futureTopRealtimePriceView, goBackImagheView, indexTopRealtimePriceView,
          notificationBellImageView, tabLayout, toolbarConstraintLayout, viewPager2);
    }
    // Example: if disclaimer_textView and future_topRealtimePriceView exist but go_back_imagheView
    // does not, the break leaves id at R.id.go_back_imagheView, and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
