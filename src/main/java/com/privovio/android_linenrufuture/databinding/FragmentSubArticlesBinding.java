/*
 * Wraps the fragment_sub_articles layout as a FrameLayout root plus a SwipeRefreshLayout, an
 * OverScrollLayout and a RecyclerView. Every creation path ends in bind, which looks the three up
 * by id in a fixed order. It either builds the binding with all three or throws a
 * NullPointerException naming the first id it could not find. The binding holds only final
 * references, so any changing state lives in the views themselves.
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

public final class FragmentSubArticlesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout articleSwipeRefreshLayout;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  @NonNull
  public final RecyclerView subArticlesRecyclerView;

  /**
   * Assigns the views without checking them; bind checks each for null before calling this.
   */
  public FragmentSubArticlesBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout articleSwipeRefreshLayout,
      @NonNull OverScrollLayout overScrollLayout,
      @NonNull RecyclerView subArticlesRecyclerView) {
    this.rootView = rootView;
    this.articleSwipeRefreshLayout = articleSwipeRefreshLayout;
    this.overScrollLayout = overScrollLayout;
    this.subArticlesRecyclerView = subArticlesRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root, which bind needs; parent, if
    // given, only supplies layout params until the optional addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sub_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubArticlesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups stop at the first null; if overScrollLayout and sub_articles_recyclerView were both
    // absent, only overScrollLayout would be named.
    missingId: {
      id = R.id.article_swipeRefreshLayout;
      SwipeRefreshLayout articleSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleSwipeRefreshLayout == null) {
        break missingId;
      }

      // The found view is cast to OverScrollLayout at this assignment, so a view with this id but
      // another class fails with ClassCastException rather than the missing-view error.
      id = R.id.overScrollLayout;
      OverScrollLayout overScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayout == null) {
        break missingId;
      }

      id = R.id.sub_articles_recyclerView;
      RecyclerView subArticlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subArticlesRecyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast then requires a FrameLayout.
      return new FragmentSubArticlesBinding((FrameLayout) rootView, articleSwipeRefreshLayout,
          overScrollLayout, subArticlesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
