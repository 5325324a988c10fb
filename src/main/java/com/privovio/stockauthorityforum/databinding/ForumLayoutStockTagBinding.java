/*
 * Binds the forum_layout_stock_tag layout: a CardView root holding an ImageView and a TextView for
 * a stock tag. Both inflate overloads end in bind. bind resolves the image first and the text
 * second, and throws a NullPointerException naming the first id it cannot find. The fields are
 * final, so the binding keeps the views found at bind time.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutStockTagBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView stockTagImageView;

  @NonNull
  public final TextView stockTagTextView;

  public ForumLayoutStockTagBinding(@NonNull CardView rootView,
      @NonNull ImageView stockTagImageView, @NonNull TextView stockTagTextView) {
    this.rootView = rootView;
    this.stockTagImageView = stockTagImageView;
    this.stockTagTextView = stockTagTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutStockTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card gets no parent layout params, and the caller is responsible for
    // attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutStockTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the card is attached by the explicit step below.
    View root = inflater.inflate(R.layout.forum_layout_stock_tag, parent, false);
    // A true attachToParent with a null parent would fail at addView, so the two must be passed
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutStockTagBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a failed lookup leaves id set to the view that was not
    // found, for the message below.
    missingId: {
      id = R.id.stock_tag_imageView;
      ImageView stockTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagImageView == null) {
        break missingId;
      }

      id = R.id.stock_tag_textView;
      TextView stockTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagTextView == null) {
        break missingId;
      }

      // The cast requires a CardView root.
      return new ForumLayoutStockTagBinding((CardView) rootView, stockTagImageView, stockTagTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
