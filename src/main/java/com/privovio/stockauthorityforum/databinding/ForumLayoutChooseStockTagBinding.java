/*
 * Binds the forum_layout_choose_stock_tag layout, a CardView holding a cancel icon and a stock
 * name label. inflate creates the tree and delegates to bind. bind resolves the two children by id
 * in order and throws a NullPointerException naming the first one it cannot find. Callers then use
 * stockCancelImageView and stockNameTextView directly, and getRoot returns the card for adding to
 * a container.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutChooseStockTagBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView stockCancelImageView;

  @NonNull
  public final AppCompatTextView stockNameTextView;

  public ForumLayoutChooseStockTagBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView stockCancelImageView,
      @NonNull AppCompatTextView stockNameTextView) {
    this.rootView = rootView;
    this.stockCancelImageView = stockCancelImageView;
    this.stockNameTextView = stockNameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutChooseStockTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the card is inflated without parent layout params, so the
    // caller must attach it and give it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutChooseStockTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_layout_choose_stock_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutChooseStockTagBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the code after the block can report which view
    // failed. For example, if the cancel icon exists but the name label does not, id is
    // R.id.stock_name_textView when the exception is built.
    missingId: {
      id = R.id.stock_cancel_imageView;
      AppCompatImageView stockCancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (stockCancelImageView == null) {
        break missingId;
      }

      id = R.id.stock_name_textView;
      AppCompatTextView stockNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockNameTextView == null) {
        break missingId;
      }

      // Requires rootView to be a CardView; any other type makes the cast throw.
      return new ForumLayoutChooseStockTagBinding((CardView) rootView, stockCancelImageView,
          stockNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
