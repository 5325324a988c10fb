/*
 * Holds direct references to the nine views of the community_fragment_label_stock layout so
 * callers can reach them without repeated id lookups. Either inflate overload creates the layout
 * and hands its root to bind, which finds each child by id and builds the object. bind can also be
 * called alone on a view tree that was inflated elsewhere. The binding keeps no state beyond these
 * final references, so one instance belongs to one inflated tree and must be built again if that
 * layout is inflated again.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityFragmentLabelStockBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; bind gets it by casting the view it was given,
   * not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View labelStockSearchBackgroundView;

  @NonNull
  public final EditText labelStockSearchEditText;

  @NonNull
  public final ImageView labelStockSearchIconImageView;

  @NonNull
  public final RecyclerView labelStockSearchRecyclerView;

  @NonNull
  public final Toolbar labelStockSearchToolbar;

  @NonNull
  public final TextView labelStockTitleTextView;

  /**
   * Looked up and stored like the visible views, so taking this guideline out of the layout makes
   * bind throw even though it draws nothing.
   */
  @NonNull
  public final Guideline labelStockTopGuideline;

  @NonNull
  public final View searchRecyclerViewTopDividerView;

  public CommunityFragmentLabelStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull View labelStockSearchBackgroundView, @NonNull EditText labelStockSearchEditText,
      @NonNull ImageView labelStockSearchIconImageView,
      @NonNull RecyclerView labelStockSearchRecyclerView, @NonNull Toolbar labelStockSearchToolbar,
      @NonNull TextView labelStockTitleTextView, @NonNull Guideline labelStockTopGuideline,
      @NonNull View searchRecyclerViewTopDividerView) {
    this.rootView = rootView;
    this.labelStockSearchBackgroundView = labelStockSearchBackgroundView;
    this.labelStockSearchEditText = labelStockSearchEditText;
    this.labelStockSearchIconImageView = labelStockSearchIconImageView;
    this.labelStockSearchRecyclerView = labelStockSearchRecyclerView;
    this.labelStockSearchToolbar = labelStockSearchToolbar;
    this.labelStockTitleTextView = labelStockTitleTextView;
    this.labelStockTopGuideline = labelStockTopGuideline;
    this.searchRecyclerViewTopDividerView = searchRecyclerViewTopDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentLabelStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not built for any container, and the
    // root is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentLabelStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are made for it, but attach is always
    // false because LayoutInflater returns the parent instead of the inflated view when it
    // attaches, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.community_fragment_label_stock, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand; a true attachToParent with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentLabelStockBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the constructor and falls through
    // to the throw below; lookups run in field order, so if both the edit text and the toolbar are
    // missing, the message names label_stock_search_editText.
    missingId: {
      id = R.id.label_stock_search_background_view;
      View labelStockSearchBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockSearchBackgroundView == null) {
        break missingId;
      }

      id = R.id.label_stock_search_editText;
      EditText labelStockSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (labelStockSearchEditText == null) {
        break missingId;
      }

      id = R.id.label_stock_search_icon_imageView;
      ImageView labelStockSearchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockSearchIconImageView == null) {
        break missingId;
      }

      id = R.id.label_stock_search_recyclerView;
      RecyclerView labelStockSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.label_stock_search_toolbar;
      Toolbar labelStockSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (labelStockSearchToolbar == null) {
        break missingId;
      }

      id = R.id.label_stock_title_textView;
      TextView labelStockTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockTitleTextView == null) {
        break missingId;
      }

      id = R.id.label_stock_top_guideline;
      Guideline labelStockTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (labelStockTopGuideline == null) {
        break missingId;
      }

      id = R.id.search_recyclerView_top_divider_view;
      View searchRecyclerViewTopDividerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerViewTopDividerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout; it runs
      // only after all eight lookups have succeeded.
      return new CommunityFragmentLabelStockBinding((ConstraintLayout) rootView,
          labelStockSearchBackgroundView, labelStockSearchEditText, labelStockSearchIconImageView,
          labelStockSearchRecyclerView, labelStockSearchToolbar, labelStockTitleTextView,
          labelStockTopGuideline, searchRecyclerViewTopDividerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
