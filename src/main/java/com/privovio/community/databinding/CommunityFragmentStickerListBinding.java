/*
 * Holds the root ConstraintLayout, a Material TabLayout and a ViewPager2 from the
 * community_fragment_sticker_list layout. inflate creates the layout and passes the root to bind,
 * which finds both children by id and throws NullPointerException naming the first missing one, so
 * a returned binding always has both views.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.community.R;
import com.google.android.material.tabs.TabLayout;

public final class CommunityFragmentStickerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout stickerTabLayout;

  @NonNull
  public final ViewPager2 stickerViewPager;

  public CommunityFragmentStickerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout stickerTabLayout, @NonNull ViewPager2 stickerViewPager) {
    this.rootView = rootView;
    this.stickerTabLayout = stickerTabLayout;
    this.stickerViewPager = stickerViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentStickerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentStickerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflated root, not parent, reaches bind; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.community_fragment_sticker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentStickerListBinding bind(@NonNull View rootView) {
    int id;
    // The tab layout is checked before the pager, so if both are missing the message names
    // sticker_tabLayout.
    missingId: {
      id = R.id.sticker_tabLayout;
      TabLayout stickerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerTabLayout == null) {
        break missingId;
      }

      id = R.id.sticker_viewPager;
      ViewPager2 stickerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new CommunityFragmentStickerListBinding((ConstraintLayout) rootView, stickerTabLayout,
          stickerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
