/*
 * Wraps the fragment_lecture layout, a ConstraintLayout holding a TabLayout and a ViewPager2, in
 * an object with one field per view. inflate creates the views and defers to bind. bind resolves
 * both children by id before calling the constructor, so a missing child ends in an exception
 * rather than a null field.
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

public final class FragmentLectureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout lectureTabLayout;

  @NonNull
  public final ViewPager2 lectureViewPager;

  public FragmentLectureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout lectureTabLayout, @NonNull ViewPager2 lectureViewPager) {
    this.rootView = rootView;
    this.lectureTabLayout = lectureTabLayout;
    this.lectureViewPager = lectureViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView afterwards keeps root pointing at the layout's own
    // root, which bind requires. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLectureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The tab layout is checked first, so if both children are absent the error names
      // lecture_tabLayout.
      id = R.id.lecture_tabLayout;
      TabLayout lectureTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (lectureTabLayout == null) {
        break missingId;
      }

      id = R.id.lecture_viewPager;
      ViewPager2 lectureViewPager = ViewBindings.findChildViewById(rootView, id);
      if (lectureViewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new FragmentLectureBinding((ConstraintLayout) rootView, lectureTabLayout,
          lectureViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
