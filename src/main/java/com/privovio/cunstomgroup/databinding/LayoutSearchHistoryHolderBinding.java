/*
 * Binds the layout_search_history_holder layout: a ConstraintLayout root with an ImageView and a
 * plain View, two TextViews and two Guidelines. inflate builds the layout and hands the root to
 * bind. bind resolves all six children by id in a fixed order and throws an exception naming the
 * first one missing, so a binding it returns has every field set. After that, callers use the
 * fields directly instead of searching the tree again.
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
 * All fields are final and public, so the binding is read-only after construction and can be kept
 * for as long as its view tree is in use.
 */
public final class LayoutSearchHistoryHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView historyAddStockImageView;

  @NonNull
  public final View historyAddStockTouchView;

  @NonNull
  public final TextView historyEntryKeyTextView;

  @NonNull
  public final TextView historyEntryNameTextView;

  @NonNull
  public final Guideline searchEndGuideline;

  @NonNull
  public final Guideline searchStartGuideline;

  /**
   * Assigns the given views without validation. Only bind checks that each one exists before
   * calling this constructor.
   */
  public LayoutSearchHistoryHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView historyAddStockImageView, @NonNull View historyAddStockTouchView,
      @NonNull TextView historyEntryKeyTextView, @NonNull TextView historyEntryNameTextView,
      @NonNull Guideline searchEndGuideline, @NonNull Guideline searchStartGuideline) {
    this.rootView = rootView;
    this.historyAddStockImageView = historyAddStockImageView;
    this.historyAddStockTouchView = historyAddStockTouchView;
    this.historyEntryKeyTextView = historyEntryKeyTextView;
    this.historyEntryNameTextView = historyEntryNameTextView;
    this.searchEndGuideline = searchEndGuideline;
    this.searchStartGuideline = searchStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root gets no parent-based LayoutParams and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutSearchHistoryHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater uses parent only to build LayoutParams. The
    // addView below attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_history_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup searches only below rootView, so ids shared by name with other layouts, such as
    // search_start_guideline, resolve within this row. For example, if history_entry_name_textView
    // is missing, the first three lookups succeed, the fourth breaks with id set to it, and the
    // message names that view.
    missingId: {
      id = R.id.history_add_stock_imageView;
      ImageView historyAddStockImageView = ViewBindings.findChildViewById(rootView, id);
      if (historyAddStockImageView == null) {
        break missingId;
      }

      id = R.id.history_add_stock_touch_view;
      View historyAddStockTouchView = ViewBindings.findChildViewById(rootView, id);
      if (historyAddStockTouchView == null) {
        break missingId;
      }

      id = R.id.history_entry_key_textView;
      TextView historyEntryKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyEntryKeyTextView == null) {
        break missingId;
      }

      id = R.id.history_entry_name_textView;
      TextView historyEntryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyEntryNameTextView == null) {
        break missingId;
      }

      id = R.id.search_end_guideline;
      Guideline searchEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchEndGuideline == null) {
        break missingId;
      }

      id = R.id.search_start_guideline;
      Guideline searchStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchStartGuideline == null) {
        break missingId;
      }

      // The cast happens only after all six children were found. It throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new LayoutSearchHistoryHolderBinding((ConstraintLayout) rootView,
          historyAddStockImageView, historyAddStockTouchView, historyEntryKeyTextView,
          historyEntryNameTextView, searchEndGuideline, searchStartGuideline);
    }
    // This line is reached only through break. getResourceName turns the numeric id into its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
