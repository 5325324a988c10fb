/*
 * Maps the fragment_forum layout onto typed fields: a title TextView, a TabLayout, a ViewPager2
 * and a second ConstraintLayout found below the ConstraintLayout root. inflate produces the view
 * tree and passes its root to bind. bind resolves the four children by id and throws on the first
 * one absent, so a returned binding has all five fields set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.android_linenrufuture.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentForumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView forumTitleTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  public FragmentForumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forumTitleTextView, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout toolbarConstraintLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.forumTitleTextView = forumTitleTextView;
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
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, because inflating with it true would return parent
    // rather than the layout's own root that bind needs. When attaching is wanted, the root is
    // added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.forum_title_textView;
      TextView forumTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (forumTitleTextView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_constraintLayout;
      // Both this and rootView are ConstraintLayouts, so swapping the two compiles without error.
      // They are kept in distinct fields and must be passed to the constructor in this order.
      ConstraintLayout toolbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentForumBinding((ConstraintLayout) rootView, forumTitleTextView, tabLayout,
          toolbarConstraintLayout, viewPager2);
    }
    // id holds the lookup that failed, for example R.id.tabLayout when the title was found but the
    // tab layout was not. getResourceName renders it as package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
