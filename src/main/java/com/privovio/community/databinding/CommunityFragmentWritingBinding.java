/*
 * Gives typed access to the community_fragment_writing layout. inflate creates the views and
 * delegates to bind. bind searches below the root for the post list and its swipe-refresh wrapper
 * and fails fast if either is absent. The resulting object only holds final references, so all
 * lookups happen once, at bind time.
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

public final class CommunityFragmentWritingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind reuses the root cast rather than finding a separate container.
   */
  @NonNull
  public final ConstraintLayout writingContainerConstraintLayout;

  @NonNull
  public final RecyclerView writingPostRecyclerView;

  @NonNull
  public final SwipeRefreshLayout writingPostSwipeRefreshLayout;

  public CommunityFragmentWritingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout writingContainerConstraintLayout,
      @NonNull RecyclerView writingPostRecyclerView,
      @NonNull SwipeRefreshLayout writingPostSwipeRefreshLayout) {
    this.rootView = rootView;
    this.writingContainerConstraintLayout = writingContainerConstraintLayout;
    this.writingPostRecyclerView = writingPostRecyclerView;
    this.writingPostSwipeRefreshLayout = writingPostSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inherits parent-based layout params even when it is not attached. Attaching with
    // addView afterwards keeps the return value the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.community_fragment_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentWritingBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips construction and lands on the error path. Views not
    // yet reached are never searched.
    missingId: {
      ConstraintLayout writingContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.writing_post_recyclerView;
      RecyclerView writingPostRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (writingPostRecyclerView == null) {
        break missingId;
      }

      id = R.id.writing_post_swipe_refresh_layout;
      SwipeRefreshLayout writingPostSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (writingPostSwipeRefreshLayout == null) {
        break missingId;
      }

      return new CommunityFragmentWritingBinding((ConstraintLayout) rootView,
          writingContainerConstraintLayout, writingPostRecyclerView, writingPostSwipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception names
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
