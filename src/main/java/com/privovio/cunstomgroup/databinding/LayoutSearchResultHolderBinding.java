/*
 * Binds the layout_search_result_holder layout: a ConstraintLayout root with an ImageView and a
 * plain View, two TextViews and two Guidelines. inflate builds the layout and delegates to bind.
 * bind looks up each of the six children by id in a fixed order and throws an exception naming the
 * first one absent, so a binding it returns has all its views resolved. Callers then read the
 * public fields instead of calling findViewById.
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

/**
 * The fields are public and final, so holders can read views directly, but no field can be
 * replaced after construction.
 */
public final class LayoutSearchResultHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addStockImageView;

  @NonNull
  public final View addStockTouchView;

  @NonNull
  public final Guideline searchEndGuideline;

  @NonNull
  public final TextView searchEntryKeyTextView;

  @NonNull
  public final TextView searchEntryNameTextView;

  @NonNull
  public final Guideline searchStartGuideline;

  /**
   * Assigns each view without checking it. bind is the path that guarantees none of them is
   * missing.
   */
  public LayoutSearchResultHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addStockImageView, @NonNull View addStockTouchView,
      @NonNull Guideline searchEndGuideline, @NonNull TextView searchEntryKeyTextView,
      @NonNull TextView searchEntryNameTextView, @NonNull Guideline searchStartGuideline) {
    this.rootView = rootView;
    this.addStockImageView = addStockImageView;
    this.addStockTouchView = addStockTouchView;
    this.searchEndGuideline = searchEndGuideline;
    this.searchEntryKeyTextView = searchEntryKeyTextView;
    this.searchEntryNameTextView = searchEntryNameTextView;
    this.searchStartGuideline = searchStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-based LayoutParams and is not attached. The caller
   * must place it into a container itself.
   */
  @NonNull
  public static LayoutSearchResultHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams, while attachToRoot
    // stays false. addView then attaches the root when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_search_result_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check breaks out with id holding the id of that lookup. For example, with
    // search_entry_key_textView absent, the first three lookups succeed, the fourth breaks, and
    // the message names that view. Lookups are limited to views below rootView, so the guideline
    // ids shared with other layouts resolve here.
    missingId: {
      id = R.id.add_stock_imageView;
      ImageView addStockImageView = ViewBindings.findChildViewById(rootView, id);
      if (addStockImageView == null) {
        break missingId;
      }

      id = R.id.add_stock_touch_view;
      View addStockTouchView = ViewBindings.findChildViewById(rootView, id);
      if (addStockTouchView == null) {
        break missingId;
      }

      id = R.id.search_end_guideline;
      Guideline searchEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchEndGuideline == null) {
        break missingId;
      }

      id = R.id.search_entry_key_textView;
      TextView searchEntryKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchEntryKeyTextView == null) {
        break missingId;
      }

      id = R.id.search_entry_name_textView;
      TextView searchEntryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchEntryNameTextView == null) {
        break missingId;
      }

      id = R.id.search_start_guideline;
      Guideline searchStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchStartGuideline == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout. It runs only after all six lookups have succeeded.
      return new LayoutSearchResultHolderBinding((ConstraintLayout) rootView, addStockImageView,
          addStockTouchView, searchEndGuideline, searchEntryKeyTextView, searchEntryNameTextView,
          searchStartGuideline);
    }
    // This line is reached only through break. getResourceName expands the int id into its
    // package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
