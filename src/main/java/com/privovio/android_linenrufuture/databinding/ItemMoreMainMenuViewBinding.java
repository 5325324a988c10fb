/*
 * Wraps a view inflated from R.layout.item_more_main_menu_view, whose root is a ConstraintLayout,
 * and holds typed references to its go icon, item icon and title views. Both inflate overloads end
 * in bind, and bind can also be called on a view already inflated elsewhere. The references are
 * looked up once in bind, handed to the constructor and never reassigned.
 */
package com.privovio.android_linenrufuture.databinding;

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

import com.privovio.android_linenrufuture.R;

public final class ItemMoreMainMenuViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreMenuItemGoImageView;

  @NonNull
  public final ImageView moreMenuItemIconImageView;

  @NonNull
  public final TextView moreMenuItemTitleTextView;

  public ItemMoreMainMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreMenuItemGoImageView, @NonNull ImageView moreMenuItemIconImageView,
      @NonNull TextView moreMenuItemTitleTextView) {
    this.rootView = rootView;
    this.moreMenuItemGoImageView = moreMenuItemGoImageView;
    this.moreMenuItemIconImageView = moreMenuItemIconImageView;
    this.moreMenuItemTitleTextView = moreMenuItemTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreMainMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent to build layout params from, so the root's own
    // layout_width and layout_height attributes are dropped until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreMainMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attachment stays false
    // here so the addView below is the single place the view joins the parent. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_main_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreMainMenuViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found. The
    // checks stop at the first missing view.
    missingId: {
      id = R.id.more_menu_item_go_imageView;
      ImageView moreMenuItemGoImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuItemGoImageView == null) {
        break missingId;
      }

      id = R.id.more_menu_item_icon_imageView;
      ImageView moreMenuItemIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuItemIconImageView == null) {
        break missingId;
      }

      id = R.id.more_menu_item_title_textView;
      TextView moreMenuItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuItemTitleTextView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemMoreMainMenuViewBinding((ConstraintLayout) rootView, moreMenuItemGoImageView,
          moreMenuItemIconImageView, moreMenuItemTitleTextView);
    }
    // Example: if the go and icon views are found but the title is not, id equals
    // R.id.more_menu_item_title_textView, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
