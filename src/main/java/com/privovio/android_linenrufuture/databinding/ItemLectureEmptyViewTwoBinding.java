/*
 * Holds typed references to the ConstraintLayout root of item_lecture_empty_view_two and three of
 * its child views, so callers reach them without looking up ids again. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each child once and throws at once if one is
 * absent. bind can also be called directly on a view tree that already exists.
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

public final class ItemLectureEmptyViewTwoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addFavoriteImageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  /**
   * Only stores the given references and does no lookup or check. bind is the path that guarantees
   * every view is present.
   */
  public ItemLectureEmptyViewTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFavoriteImageButton, @NonNull ImageView imageView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.addFavoriteImageButton = addFavoriteImageButton;
    this.imageView = imageView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLectureEmptyViewTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached tree whose root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLectureEmptyViewTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by hand below. Passing true for attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_lecture_empty_view_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLectureEmptyViewTwoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. Lookups
    // run in field order, and only the first missing view is reported.
    missingId: {
      id = R.id.add_favorite_imageButton;
      TextView addFavoriteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteImageButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ItemLectureEmptyViewTwoBinding((ConstraintLayout) rootView,
          addFavoriteImageButton, imageView, textView2);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
