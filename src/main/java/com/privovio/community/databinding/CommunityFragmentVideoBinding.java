/*
 * Binds the views of the community_fragment_video layout to typed fields. The inflate overloads
 * build the view tree and pass its root to bind. bind confirms that the recycler view and the
 * swipe-refresh layout exist under that root, then builds the holder. getRoot returns the top
 * ConstraintLayout so a caller can attach it or hand it to the framework.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityFragmentVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout videoContainerConstraintLayout;

  @NonNull
  public final RecyclerView videoPostRecyclerView;

  @NonNull
  public final SwipeRefreshLayout videoSwipeRefreshLayout;

  public CommunityFragmentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout videoContainerConstraintLayout,
      @NonNull RecyclerView videoPostRecyclerView,
      @NonNull SwipeRefreshLayout videoSwipeRefreshLayout) {
    this.rootView = rootView;
    this.videoContainerConstraintLayout = videoContainerConstraintLayout;
    this.videoPostRecyclerView = videoPostRecyclerView;
    this.videoSwipeRefreshLayout = videoSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from the
    // parent while still returning the inflated root. That root is added by hand only when asked,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.community_fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // id always keeps the last id searched for, so a break leaves the missing view's id for the
    // message below. The recycler is checked first, so if both views are absent it is the one
    // reported.
    missingId: {
      ConstraintLayout videoContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.video_post_recyclerView;
      RecyclerView videoPostRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPostRecyclerView == null) {
        break missingId;
      }

      id = R.id.video_swipe_refresh_layout;
      SwipeRefreshLayout videoSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSwipeRefreshLayout == null) {
        break missingId;
      }

      return new CommunityFragmentVideoBinding((ConstraintLayout) rootView,
          videoContainerConstraintLayout, videoPostRecyclerView, videoSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
