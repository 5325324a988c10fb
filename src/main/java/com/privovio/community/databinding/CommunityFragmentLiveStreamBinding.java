/*
 * Holds the root ConstraintLayout, the post RecyclerView and the SwipeRefreshLayout of the
 * community_fragment_live_stream layout as final references. inflate builds the layout and passes
 * its root to bind, which looks up both children by id and throws if either is missing, so a
 * returned binding always holds both views.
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

public final class CommunityFragmentLiveStreamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView liveStreamPostRecyclerView;

  @NonNull
  public final SwipeRefreshLayout liveStreamSwipeRefreshLayout;

  public CommunityFragmentLiveStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView liveStreamPostRecyclerView,
      @NonNull SwipeRefreshLayout liveStreamSwipeRefreshLayout) {
    this.rootView = rootView;
    this.liveStreamPostRecyclerView = liveStreamPostRecyclerView;
    this.liveStreamSwipeRefreshLayout = liveStreamSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the inflated root rather than parent;
    // attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.community_fragment_live_stream, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentLiveStreamBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id; the recycler
    // view is checked first, so if both are missing the message names
    // live_stream_post_recyclerView.
    missingId: {
      id = R.id.live_stream_post_recyclerView;
      RecyclerView liveStreamPostRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamPostRecyclerView == null) {
        break missingId;
      }

      id = R.id.live_stream_swipeRefreshLayout;
      SwipeRefreshLayout liveStreamSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamSwipeRefreshLayout == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new CommunityFragmentLiveStreamBinding((ConstraintLayout) rootView,
          liveStreamPostRecyclerView, liveStreamSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
