/*
 * Holds direct references to the stock-label layout for a new post: a ConstraintLayout root, a
 * plain View, a nested ConstraintLayout, a TextView and an ImageView. Views enter through inflate,
 * which inflates the layout and passes it to bind, or through bind on an existing tree. bind
 * resolves the four children in declaration order and either builds the binding or throws, naming
 * the first missing ID. Nothing is looked up later, so the fields stay valid for the life of the
 * instance.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutNewPostLabelStockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final View cancelLabelStockTouchView;

  /**
   * A nested container found among the root's descendants. The other children are looked up from
   * the root, not from this container, so they may sit at any depth, including inside it.
   */
  @NonNull
  public final ConstraintLayout labelStockContainerConstraintLayout;

  @NonNull
  public final TextView labelStockNameTextView;

  @NonNull
  public final ImageView labelStockTrendImageView;

  public CommunityLayoutNewPostLabelStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cancelLabelStockTouchView,
      @NonNull ConstraintLayout labelStockContainerConstraintLayout,
      @NonNull TextView labelStockNameTextView, @NonNull ImageView labelStockTrendImageView) {
    this.rootConstraintLayout = rootView;
    this.cancelLabelStockTouchView = cancelLabelStockTouchView;
    this.labelStockContainerConstraintLayout = labelStockContainerConstraintLayout;
    this.labelStockNameTextView = labelStockNameTextView;
    this.labelStockTrendImageView = labelStockTrendImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static CommunityLayoutNewPostLabelStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutNewPostLabelStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_layout_new_post_label_stock, parent, false);
    // Attachment happens here and not in the inflater, so bind always receives the inflated layout
    // root and not the parent. parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutNewPostLabelStockBinding bind(@NonNull View rootView) {
    // Look up each child; the first one missing is reported by its ID.
    int id;
    missingId: {
      View cancelLabelStockTouchView = ViewBindings.findChildViewById(rootView, R.id.cancel_label_stock_touch_view);
      if (cancelLabelStockTouchView == null) {
        id = R.id.cancel_label_stock_touch_view;
        break missingId;
      }

      // findChildViewById infers its return type from this variable. If the view with this ID is
      // not a ConstraintLayout, the assignment throws ClassCastException instead of reporting a
      // missing view.
      ConstraintLayout labelStockContainerConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.label_stock_container_constraintLayout);
      if (labelStockContainerConstraintLayout == null) {
        id = R.id.label_stock_container_constraintLayout;
        break missingId;
      }

      TextView labelStockNameTextView = ViewBindings.findChildViewById(rootView, R.id.label_stock_name_textView);
      if (labelStockNameTextView == null) {
        id = R.id.label_stock_name_textView;
        break missingId;
      }

      ImageView labelStockTrendImageView = ViewBindings.findChildViewById(rootView, R.id.label_stock_trend_imageView);
      if (labelStockTrendImageView == null) {
        id = R.id.label_stock_trend_imageView;
        break missingId;
      }

      return new CommunityLayoutNewPostLabelStockBinding((ConstraintLayout) rootView,
          cancelLabelStockTouchView, labelStockContainerConstraintLayout, labelStockNameTextView,
          labelStockTrendImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
