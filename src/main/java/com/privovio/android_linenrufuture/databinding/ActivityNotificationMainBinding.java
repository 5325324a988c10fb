/*
 * Wraps the activity_notification_main layout and holds its back image, TabLayout, toolbar
 * container and ViewPager2 as final fields. Both inflate paths hand the inflated root to bind.
 * bind checks the four ids in order and throws on the first one it cannot find, so no partly
 * filled binding is ever returned.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.android_linenrufuture.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityNotificationMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView goBackImagheView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  public ActivityNotificationMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goBackImagheView, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout toolbarConstraintLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.goBackImagheView = goBackImagheView;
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
  public static ActivityNotificationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; only the explicit addView below does. This
    // keeps the return value the layout root whichever flag is passed.
    View root = inflater.inflate(R.layout.activity_notification_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the throw, with id
    // holding the last id assigned.
    missingId: {
      id = R.id.go_back_imagheView;
      ImageView goBackImagheView = ViewBindings.findChildViewById(rootView, id);
      if (goBackImagheView == null) {
        break missingId;
      }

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

      return new ActivityNotificationMainBinding((ConstraintLayout) rootView, goBackImagheView,
          tabLayout, toolbarConstraintLayout, viewPager2);
    }
    // Example: with go_back_imagheView and tabLayout present but toolbar_constraintLayout absent,
    // the third break fires and the message reports toolbar_constraintLayout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
