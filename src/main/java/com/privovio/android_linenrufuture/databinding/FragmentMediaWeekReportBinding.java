/*
 * Wraps the fragment_media_week_report layout in a holder for its root FrameLayout, a
 * SwipeRefreshLayout, an OverScrollLayout and a RecyclerView. inflate builds the tree under an
 * optional parent and delegates to bind. bind returns a binding only when every lookup succeeds
 * and otherwise throws a NullPointerException naming the missing ID.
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

public final class FragmentMediaWeekReportBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout articleSwipeRefreshLayout;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  @NonNull
  public final RecyclerView weekReportRecyclerView;

  public FragmentMediaWeekReportBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout articleSwipeRefreshLayout,
      @NonNull OverScrollLayout overScrollLayout, @NonNull RecyclerView weekReportRecyclerView) {
    this.rootView = rootView;
    this.articleSwipeRefreshLayout = articleSwipeRefreshLayout;
    this.overScrollLayout = overScrollLayout;
    this.weekReportRecyclerView = weekReportRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater, so the parent only supplies layout parameters
    // here. addView below does the attaching, which means a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.fragment_media_week_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaWeekReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if overScrollLayout
    // and week_report_recyclerView are both absent, only overScrollLayout is reported, because the
    // recycler view is never searched.
    missingId: {
      id = R.id.article_swipeRefreshLayout;
      SwipeRefreshLayout articleSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.overScrollLayout;
      OverScrollLayout overScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayout == null) {
        break missingId;
      }

      id = R.id.week_report_recyclerView;
      RecyclerView weekReportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weekReportRecyclerView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentMediaWeekReportBinding((FrameLayout) rootView,
          articleSwipeRefreshLayout, overScrollLayout, weekReportRecyclerView);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
