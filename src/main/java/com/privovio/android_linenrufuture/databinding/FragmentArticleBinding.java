/*
 * Binds the article fragment layout and exposes its TabLayout and ViewPager2 as typed fields.
 * inflate builds R.layout.fragment_article, attaches it if asked, and hands it to bind. bind
 * requires both views and a ConstraintLayout root, and throws with the missing view's name
 * otherwise.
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

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout articlesTabLayout;

  @NonNull
  public final ViewPager2 articlesViewPagerTwo;

  public FragmentArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout articlesTabLayout, @NonNull ViewPager2 articlesViewPagerTwo) {
    this.rootView = rootView;
    this.articlesTabLayout = articlesTabLayout;
    this.articlesViewPagerTwo = articlesViewPagerTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the flag, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The tab layout is checked before the pager, so when both are absent only articles_tabLayout
    // appears in the error.
    missingId: {
      id = R.id.articles_tabLayout;
      TabLayout articlesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (articlesTabLayout == null) {
        break missingId;
      }

      id = R.id.articles_viewPagerTwo;
      ViewPager2 articlesViewPagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (articlesViewPagerTwo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have passed.
      return new FragmentArticleBinding((ConstraintLayout) rootView, articlesTabLayout,
          articlesViewPagerTwo);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
