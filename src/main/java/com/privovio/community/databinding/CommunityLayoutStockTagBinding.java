/*
 * Binds the community_layout_stock_tag layout: a ConstraintLayout root holding a TextView and an
 * ImageView, exposed as final fields. inflate builds the tree and calls bind, which finds both
 * children by id. bind then constructs the binding, or throws naming the id it could not find.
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

public final class CommunityLayoutStockTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stockTagNameTextView;

  @NonNull
  public final ImageView stockTagTrendImageView;

  /**
   * Only assigns; bind is what ensures both views exist.
   */
  public CommunityLayoutStockTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stockTagNameTextView, @NonNull ImageView stockTagTrendImageView) {
    this.rootView = rootView;
    this.stockTagNameTextView = stockTagNameTextView;
    this.stockTagTrendImageView = stockTagTrendImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutStockTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutStockTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the tree is attached only by the addView call,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.community_layout_stock_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutStockTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.stockTag_name_textView;
      // findChildViewById is generic, so the result is cast to TextView on assignment; a view with
      // this id but of another type throws ClassCastException instead of breaking out.
      TextView stockTagNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagNameTextView == null) {
        break missingId;
      }

      id = R.id.stockTag_trend_imageView;
      ImageView stockTagTrendImageView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagTrendImageView == null) {
        break missingId;
      }

      return new CommunityLayoutStockTagBinding((ConstraintLayout) rootView, stockTagNameTextView,
          stockTagTrendImageView);
    }
    // Only reached by break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
