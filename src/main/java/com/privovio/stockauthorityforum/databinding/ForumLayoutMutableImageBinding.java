/*
 * Binds the forum_layout_mutable_image layout, whose views (a Guideline and three ImageViews) are
 * inflated straight into a parent supplied by the caller rather than under a root of their own.
 * Because of that, inflate requires a non-null parent and binds the parent itself, so rootView and
 * getRoot return that parent. bind looks up the four children in order and throws an exception
 * naming the first missing id.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutMutableImageBinding implements ViewBinding {
  /**
   * Declared as a plain View because the root is whatever container the caller passed in, not a
   * type fixed by this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Guideline appendImageGuideline;

  @NonNull
  public final ImageView firstAppendImageView;

  @NonNull
  public final ImageView secondAppendImageView;

  @NonNull
  public final ImageView thirdAppendImageView;

  public ForumLayoutMutableImageBinding(@NonNull View rootView,
      @NonNull Guideline appendImageGuideline, @NonNull ImageView firstAppendImageView,
      @NonNull ImageView secondAppendImageView, @NonNull ImageView thirdAppendImageView) {
    this.rootView = rootView;
    this.appendImageGuideline = appendImageGuideline;
    this.firstAppendImageView = firstAppendImageView;
    this.secondAppendImageView = secondAppendImageView;
    this.thirdAppendImageView = thirdAppendImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent; the layout's views are placed directly into parent, so
   * one is required.
   */
  @NonNull
  public static ForumLayoutMutableImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check fails before any inflation, giving a NullPointerException that names the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent when parent is non-null, so the
    // return value is not needed and parent is what gets bound.
    inflater.inflate(R.layout.forum_layout_mutable_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ForumLayoutMutableImageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run guideline, first, second, third. For example, if only the third image view
    // is absent, id ends as R.id.third_append_imageView and that name goes into the message.
    missingId: {
      id = R.id.append_image_guideline;
      Guideline appendImageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (appendImageGuideline == null) {
        break missingId;
      }

      id = R.id.first_append_imageView;
      ImageView firstAppendImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstAppendImageView == null) {
        break missingId;
      }

      id = R.id.second_append_imageView;
      ImageView secondAppendImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondAppendImageView == null) {
        break missingId;
      }

      id = R.id.third_append_imageView;
      ImageView thirdAppendImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdAppendImageView == null) {
        break missingId;
      }

      // Unlike the other bindings, there is no cast here, so any View type is accepted as the
      // root.
      return new ForumLayoutMutableImageBinding(rootView, appendImageGuideline, firstAppendImageView,
          secondAppendImageView, thirdAppendImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
