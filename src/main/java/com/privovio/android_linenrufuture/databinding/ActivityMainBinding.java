/*
 * Wraps the activity_main layout and exposes its bottom navigation bar and ViewPager2 as final
 * typed fields. Both inflate overloads end in bind. bind finds each required child by id and
 * builds the binding only if every one is present; otherwise it throws with the missing id's
 * resource name.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.android_linenrufuture.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView mainActivityBottomNavigationView;

  @NonNull
  public final ViewPager2 mainActivityFragmentContainerViewpager;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView mainActivityBottomNavigationView,
      @NonNull ViewPager2 mainActivityFragmentContainerViewpager) {
    this.rootView = rootView;
    this.mainActivityBottomNavigationView = mainActivityBottomNavigationView;
    this.mainActivityFragmentContainerViewpager = mainActivityFragmentContainerViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent.
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so it still names the failed view when a break leaves the
    // labeled block.
    int id;
    missingId: {
      id = R.id.main_activity_bottomNavigationView;
      BottomNavigationView mainActivityBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.main_activity_fragment_container_viewpager;
      ViewPager2 mainActivityFragmentContainerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityFragmentContainerViewpager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, mainActivityBottomNavigationView,
          mainActivityFragmentContainerViewpager);
    }
    // Example: if the bottom navigation bar is found but the ViewPager2 is not, id is
    // main_activity_fragment_container_viewpager, and the message ends with its resource name in
    // the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
