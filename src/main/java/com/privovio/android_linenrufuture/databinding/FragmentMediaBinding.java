/*
 * Binds fragment_media to its two required children, a TabLayout and a ViewPager2. inflate
 * inflates the layout and passes the root to bind, which looks up media_tabLayout, then
 * media_viewPagerTwo. bind throws a NullPointerException naming the first one not found.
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

public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstrainLayout;

  @NonNull
  public final TabLayout mediaTabLayout;

  @NonNull
  public final ViewPager2 mediaViewPagerTwo;

  public FragmentMediaBinding(@NonNull ConstraintLayout rootConstrainLayout,
      @NonNull TabLayout mediaTabLayout, @NonNull ViewPager2 mediaViewPagerTwo) {
    this.rootConstrainLayout = rootConstrainLayout;
    this.mediaTabLayout = mediaTabLayout;
    this.mediaViewPagerTwo = mediaViewPagerTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstrainLayout;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the new root rather than parent. Attachment,
    // when asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id. If both children are
    // missing, the message names media_tabLayout, since it is checked first.
    missingId: {
      id = R.id.media_tabLayout;
      TabLayout mediaTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaTabLayout == null) {
        break missingId;
      }

      id = R.id.media_viewPagerTwo;
      ViewPager2 mediaViewPagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewPagerTwo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentMediaBinding((ConstraintLayout) rootView, mediaTabLayout,
          mediaViewPagerTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
