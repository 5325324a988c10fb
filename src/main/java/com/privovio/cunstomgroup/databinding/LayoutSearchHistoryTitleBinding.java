/*
 * Binds the layout_search_history_title layout. Its ConstraintLayout root is exposed both as
 * rootView and as historyTitleContainerConstraintLayout, next to an ImageView, a plain View, a
 * TextView and two Guidelines found by id. inflate creates the layout and passes it to bind, which
 * returns a binding with every field set or throws an exception naming the first missing id in its
 * lookup order.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;

public final class LayoutSearchHistoryTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView garbageImageView;

  @NonNull
  public final View garbageTouchView;

  /**
   * This holds the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout historyTitleContainerConstraintLayout;

  @NonNull
  public final Guideline searchEndGuideline;

  @NonNull
  public final TextView searchHistoryTitleTextView;

  @NonNull
  public final Guideline searchStartGuideline;

  /**
   * Stores the views as given. The container and root arguments are expected to be the same view
   * when the binding comes from bind.
   */
  public LayoutSearchHistoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView garbageImageView, @NonNull View garbageTouchView,
      @NonNull ConstraintLayout historyTitleContainerConstraintLayout,
      @NonNull Guideline searchEndGuideline, @NonNull TextView searchHistoryTitleTextView,
      @NonNull Guideline searchStartGuideline) {
    this.rootView = rootView;
    this.garbageImageView = garbageImageView;
    this.garbageTouchView = garbageTouchView;
    this.historyTitleContainerConstraintLayout = historyTitleContainerConstraintLayout;
    this.searchEndGuideline = searchEndGuideline;
    this.searchHistoryTitleTextView = searchHistoryTitleTextView;
    this.searchStartGuideline = searchStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes be read for that
    // parent type. The addView below attaches it, and parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_search_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and the first null one breaks out with id naming it. So if
    // both garbage views are missing, only garbage_imageView is reported.
    missingId: {
      id = R.id.garbage_imageView;
      ImageView garbageImageView = ViewBindings.findChildViewById(rootView, id);
      if (garbageImageView == null) {
        break missingId;
      }

      id = R.id.garbage_touch_view;
      View garbageTouchView = ViewBindings.findChildViewById(rootView, id);
      if (garbageTouchView == null) {
        break missingId;
      }

      // The root is reused here with no lookup, so no id is recorded. This step cannot trigger the
      // exception.
      ConstraintLayout historyTitleContainerConstraintLayout = (ConstraintLayout) rootView;

      // The guideline ids are looked up only below this rootView, so sharing the same id names
      // with other layouts does not mix up their views.
      id = R.id.search_end_guideline;
      Guideline searchEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchEndGuideline == null) {
        break missingId;
      }

      id = R.id.search_history_title_textView;
      TextView searchHistoryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitleTextView == null) {
        break missingId;
      }

      id = R.id.search_start_guideline;
      Guideline searchStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchStartGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      // That is checked only after all five lookups have succeeded.
      return new LayoutSearchHistoryTitleBinding((ConstraintLayout) rootView, garbageImageView,
          garbageTouchView, historyTitleContainerConstraintLayout, searchEndGuideline,
          searchHistoryTitleTextView, searchStartGuideline);
    }
    // This line is reached only through break. It converts the recorded int id into its
    // package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
