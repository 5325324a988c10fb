/*
 * Turns the fragment_content_main layout into an object with typed final fields for its
 * ConstraintLayout root, a TabLayout and a ViewPager2. Both inflate overloads end in bind, which
 * builds the object only after every child id is found, so no field of a returned instance is
 * null.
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
import com.google.android.material.tabs.TabLayout;

public final class FragmentContentMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout mainContentTabLayout;

  @NonNull
  public final ViewPager2 mainContentViewPagerTwo;

  public FragmentContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout mainContentTabLayout, @NonNull ViewPager2 mainContentViewPagerTwo) {
    this.rootView = rootView;
    this.mainContentTabLayout = mainContentTabLayout;
    this.mainContentViewPagerTwo = mainContentViewPagerTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent is passed only so the root takes its layout
    // params from it, and the attach is done by hand below. A null parent with attachToParent true
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in field order, and the first id not found stays in id. So with the tab layout
      // present and the pager absent, the message names the pager's id.
      id = R.id.main_content_tabLayout;
      TabLayout mainContentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentTabLayout == null) {
        break missingId;
      }

      id = R.id.main_content_viewPagerTwo;
      ViewPager2 mainContentViewPagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (mainContentViewPagerTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentContentMainBinding((ConstraintLayout) rootView, mainContentTabLayout,
          mainContentViewPagerTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
