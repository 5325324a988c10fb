/*
 * Binds the item_highlight_information layout, whose root is a LinearLayout, into a holder with a
 * title text and a value text. inflate builds the tree and passes its root to bind. bind finds
 * both texts by id and throws, naming the first absent id, if either is missing.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ItemHighlightInformationBinding implements ViewBinding {
  /**
   * Unlike the other bindings, the root here is a LinearLayout. bind casts to it, so the layout's
   * top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemTitleTextView;

  @NonNull
  public final TextView itemValueTextView;

  public ItemHighlightInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTitleTextView, @NonNull TextView itemValueTextView) {
    this.rootView = rootView;
    this.itemTitleTextView = itemTitleTextView;
    this.itemValueTextView = itemValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, and attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_highlight_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightInformationBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which id failed.
    int id;
    missingId: {
      id = R.id.item_title_textView;
      TextView itemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTextView == null) {
        break missingId;
      }

      // Reached only if the title text was found. With both texts missing, the error names
      // item_title_textView, not this id.
      id = R.id.item_value_textView;
      TextView itemValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemValueTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException when the root is any other view
      // type.
      return new ItemHighlightInformationBinding((LinearLayout) rootView, itemTitleTextView,
          itemValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
