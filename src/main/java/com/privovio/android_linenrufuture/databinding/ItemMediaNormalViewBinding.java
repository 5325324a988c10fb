/*
 * Holds typed references to the ConstraintLayout root of item_media_normal_view and seven of its
 * child views: two ImageViews and five TextViews, under the same ids and field names as the
 * headline binding. Both inflate overloads build the view tree and pass it to bind. bind resolves
 * each child once in a fixed order and stops at the first absent one with an exception, so a
 * returned binding always has every field set. bind can also be called directly on a view tree
 * that already exists.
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

public final class ItemMediaNormalViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This ImageView and hugeCoverImageView are the only non-text children held. Code that sets text
   * must use the other five fields.
   */
  @NonNull
  public final ImageView addFavoriteImageView;

  @NonNull
  public final TextView channelNameTextView3;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView hugeCoverImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewCountTextView;

  @NonNull
  public final TextView viewCountTitleTextView;

  /**
   * Only stores the given references and does no lookup or check. bind is the path that guarantees
   * all seven views are present.
   */
  public ItemMediaNormalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addFavoriteImageView, @NonNull TextView channelNameTextView3,
      @NonNull TextView dateTextView, @NonNull ImageView hugeCoverImageView,
      @NonNull TextView titleTextView, @NonNull TextView viewCountTextView,
      @NonNull TextView viewCountTitleTextView) {
    this.rootView = rootView;
    this.addFavoriteImageView = addFavoriteImageView;
    this.channelNameTextView3 = channelNameTextView3;
    this.dateTextView = dateTextView;
    this.hugeCoverImageView = hugeCoverImageView;
    this.titleTextView = titleTextView;
    this.viewCountTextView = viewCountTextView;
    this.viewCountTitleTextView = viewCountTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaNormalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached tree whose root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaNormalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by hand below. Passing true for attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_media_normal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaNormalViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if title_textView is absent, the first four lookups succeed, id stays at
    // title_textView, and the two lookups after it never run.
    missingId: {
      id = R.id.add_favorite_imageView;
      // The result is assigned straight to the declared field type. A view of an unrelated class
      // under this id would fail with a ClassCastException rather than with the missing-view
      // message.
      ImageView addFavoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteImageView == null) {
        break missingId;
      }

      id = R.id.channel_name_textView3;
      TextView channelNameTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTextView3 == null) {
        break missingId;
      }

      id = R.id.date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.huge_cover_imageView;
      ImageView hugeCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (hugeCoverImageView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.view_count_textView;
      TextView viewCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewCountTextView == null) {
        break missingId;
      }

      id = R.id.view_count_title_textView;
      TextView viewCountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewCountTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ItemMediaNormalViewBinding((ConstraintLayout) rootView, addFavoriteImageView,
          channelNameTextView3, dateTextView, hugeCoverImageView, titleTextView, viewCountTextView,
          viewCountTitleTextView);
    }
    // getResourceName gives the full name in package:type/entry form, so the example above reports
    // a name ending in id/title_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
