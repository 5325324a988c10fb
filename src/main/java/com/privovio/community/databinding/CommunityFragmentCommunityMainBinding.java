/*
 * Binds the community_fragment_community_main layout, which holds a header image, a tab strip, a
 * ViewPager2 for child pages, a back image and a page title, into typed fields. inflate creates
 * the view tree and always passes it to bind. bind finds five children by id, reuses the root for
 * the mainBaseConstraintLayout field, and throws if any child is missing.
 */
package com.privovio.community.databinding;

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

import com.privovio.community.R;
import com.google.android.material.tabs.TabLayout;

public final class CommunityFragmentCommunityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ViewPager2 communityChildFragmentViewPager2;

  @NonNull
  public final ImageView communityHeaderImageView;

  @NonNull
  public final TabLayout communityMainTabLayout;

  @NonNull
  public final ImageView mainBackImageView;

  /**
   * Refers to the same view as rootConstraintLayout, because bind assigns it from the root.
   */
  @NonNull
  public final ConstraintLayout mainBaseConstraintLayout;

  @NonNull
  public final TextView pageNameTextView;

  public CommunityFragmentCommunityMainBinding(@NonNull ConstraintLayout rootConstraintLayout,
      @NonNull ViewPager2 communityChildFragmentViewPager2,
      @NonNull ImageView communityHeaderImageView, @NonNull TabLayout communityMainTabLayout,
      @NonNull ImageView mainBackImageView, @NonNull ConstraintLayout mainBaseConstraintLayout,
      @NonNull TextView pageNameTextView) {
    this.rootConstraintLayout = rootConstraintLayout;
    this.communityChildFragmentViewPager2 = communityChildFragmentViewPager2;
    this.communityHeaderImageView = communityHeaderImageView;
    this.communityMainTabLayout = communityMainTabLayout;
    this.mainBackImageView = mainBackImageView;
    this.mainBaseConstraintLayout = mainBaseConstraintLayout;
    this.pageNameTextView = pageNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static CommunityFragmentCommunityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentCommunityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root. The parent only
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.community_fragment_community_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentCommunityMainBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return with id still set to the failing id.
    missingId: {
      id = R.id.community_child_fragment_viewPager2;
      // Only descendants of rootView are searched, so a view whose id sits on the root itself
      // would not be found this way.
      ViewPager2 communityChildFragmentViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (communityChildFragmentViewPager2 == null) {
        break missingId;
      }

      id = R.id.community_header_imageView;
      ImageView communityHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityHeaderImageView == null) {
        break missingId;
      }

      id = R.id.community_main_tabLayout;
      TabLayout communityMainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityMainTabLayout == null) {
        break missingId;
      }

      id = R.id.main_back_imageView;
      ImageView mainBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainBackImageView == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up. A non-ConstraintLayout root throws
      // ClassCastException here, after the four lookups above have succeeded.
      ConstraintLayout mainBaseConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.page_name_textView;
      TextView pageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (pageNameTextView == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument, giving the root and
      // mainBaseConstraintLayout fields the same object.
      return new CommunityFragmentCommunityMainBinding((ConstraintLayout) rootView,
          communityChildFragmentViewPager2, communityHeaderImageView, communityMainTabLayout,
          mainBackImageView, mainBaseConstraintLayout, pageNameTextView);
    }
    // Converts the failing numeric id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
