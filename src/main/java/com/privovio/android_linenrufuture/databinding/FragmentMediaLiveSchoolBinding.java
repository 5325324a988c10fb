/*
 * Wraps the fragment_media_live_school layout in a typed holder for its root FrameLayout, a
 * SwipeRefreshLayout, a RecyclerView and an OverScrollLayout. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child by ID and builds the holder only once
 * all three are found, so a caller gets either a full binding or a NullPointerException naming the
 * missing ID.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;
import com.privovio.stockauthorityforum.view.forum.OverScrollLayout;

public final class FragmentMediaLiveSchoolBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout articleSwipeRefreshLayout;

  @NonNull
  public final RecyclerView liveSchoolRecyclerView;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  public FragmentMediaLiveSchoolBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout articleSwipeRefreshLayout,
      @NonNull RecyclerView liveSchoolRecyclerView, @NonNull OverScrollLayout overScrollLayout) {
    this.rootView = rootView;
    this.articleSwipeRefreshLayout = articleSwipeRefreshLayout;
    this.liveSchoolRecyclerView = liveSchoolRecyclerView;
    this.overScrollLayout = overScrollLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaLiveSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaLiveSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can take layout parameters
    // from it without adding the view. Attaching is done explicitly on the next lines, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_media_live_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaLiveSchoolBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so after a break the variable holds the first
    // missing one. For example, if only live_school_recyclerView is absent, the message ends in a
    // resource name such as package:id/live_school_recyclerView.
    missingId: {
      id = R.id.article_swipeRefreshLayout;
      SwipeRefreshLayout articleSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.live_school_recyclerView;
      RecyclerView liveSchoolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveSchoolRecyclerView == null) {
        break missingId;
      }

      id = R.id.overScrollLayout;
      OverScrollLayout overScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMediaLiveSchoolBinding((FrameLayout) rootView, articleSwipeRefreshLayout,
          liveSchoolRecyclerView, overScrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
