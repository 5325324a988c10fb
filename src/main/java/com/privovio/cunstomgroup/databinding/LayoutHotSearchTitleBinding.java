/*
 * Binds the layout_hot_search_title layout. Its ConstraintLayout root is exposed twice, as
 * rootView and as popularTitleContainerConstraintLayout, alongside a title TextView and a
 * Guideline that are found by id. inflate creates the layout and defers to bind, which either
 * returns a binding with every field set or throws an exception naming the first id it could not
 * find.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;

public final class LayoutHotSearchTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hotSearchResultTitleTextView;

  /**
   * This is not a separate child view. bind assigns it the same root object as rootView, so
   * changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout popularTitleContainerConstraintLayout;

  @NonNull
  public final Guideline searchStartGuideline;

  public LayoutHotSearchTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hotSearchResultTitleTextView,
      @NonNull ConstraintLayout popularTitleContainerConstraintLayout,
      @NonNull Guideline searchStartGuideline) {
    this.rootView = rootView;
    this.hotSearchResultTitleTextView = hotSearchResultTitleTextView;
    this.popularTitleContainerConstraintLayout = popularTitleContainerConstraintLayout;
    this.searchStartGuideline = searchStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching happens through addView, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hot_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotSearchTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hot_search_result_title_textView;
      TextView hotSearchResultTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchResultTitleTextView == null) {
        break missingId;
      }

      // The root itself serves as this container, so no lookup happens and nothing can fail here.
      // id still holds the text view's id at this point, but it is overwritten before the next
      // break could use it.
      ConstraintLayout popularTitleContainerConstraintLayout = (ConstraintLayout) rootView;

      // This id is reported only when the text view was found and the guideline was not.
      id = R.id.search_start_guideline;
      Guideline searchStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchStartGuideline == null) {
        break missingId;
      }

      return new LayoutHotSearchTitleBinding((ConstraintLayout) rootView,
          hotSearchResultTitleTextView, popularTitleContainerConstraintLayout,
          searchStartGuideline);
    }
    // This line is reached only through break. It converts the recorded int id into its
    // package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
