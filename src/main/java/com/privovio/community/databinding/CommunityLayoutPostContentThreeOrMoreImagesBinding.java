/*
 * Binds the post-content layout for three or more images: three ImageViews, an extra View and a
 * TextView under a ConstraintLayout root. inflate builds the tree and hands it to bind, which
 * looks up the five children in a fixed order and stops at the first one it cannot find. All six
 * references are final and set once construction succeeds, so code using them needs no null
 * checks.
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

public final class CommunityLayoutPostContentThreeOrMoreImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ImageView contentLeftThreeMoreImageView;

  @NonNull
  public final ImageView contentRightBottomThreeMoreImageView;

  @NonNull
  public final ImageView contentRightTopThreeMoreImageView;

  /**
   * Declared only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View moreImagesFilterView;

  @NonNull
  public final TextView moreImagesTextView;

  public CommunityLayoutPostContentThreeOrMoreImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentLeftThreeMoreImageView,
      @NonNull ImageView contentRightBottomThreeMoreImageView,
      @NonNull ImageView contentRightTopThreeMoreImageView, @NonNull View moreImagesFilterView,
      @NonNull TextView moreImagesTextView) {
    this.rootConstraintLayout = rootView;
    this.contentLeftThreeMoreImageView = contentLeftThreeMoreImageView;
    this.contentRightBottomThreeMoreImageView = contentRightBottomThreeMoreImageView;
    this.contentRightTopThreeMoreImageView = contentRightTopThreeMoreImageView;
    this.moreImagesFilterView = moreImagesFilterView;
    this.moreImagesTextView = moreImagesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static CommunityLayoutPostContentThreeOrMoreImagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutPostContentThreeOrMoreImagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root. When attachToParent is true,
    // the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.community_layout_post_content_three_or_more_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutPostContentThreeOrMoreImagesBinding bind(@NonNull View rootView) {
    // Look up each child; the first one missing is reported by its ID.
    int id;
    // The lookup order decides which ID is reported when several are absent. For example, if both
    // the left image and the text view are missing, only content_left_threeMore_imageView appears
    // in the message.
    missingId: {
      ImageView contentLeftThreeMoreImageView = ViewBindings.findChildViewById(rootView, R.id.content_left_threeMore_imageView);
      if (contentLeftThreeMoreImageView == null) {
        id = R.id.content_left_threeMore_imageView;
        break missingId;
      }

      ImageView contentRightBottomThreeMoreImageView = ViewBindings.findChildViewById(rootView, R.id.content_right_bottom_threeMore_imageView);
      if (contentRightBottomThreeMoreImageView == null) {
        id = R.id.content_right_bottom_threeMore_imageView;
        break missingId;
      }

      ImageView contentRightTopThreeMoreImageView = ViewBindings.findChildViewById(rootView, R.id.content_right_top_threeMore_imageView);
      if (contentRightTopThreeMoreImageView == null) {
        id = R.id.content_right_top_threeMore_imageView;
        break missingId;
      }

      View moreImagesFilterView = ViewBindings.findChildViewById(rootView, R.id.more_images_filter_view);
      if (moreImagesFilterView == null) {
        id = R.id.more_images_filter_view;
        break missingId;
      }

      // This last lookup is reached only after all four earlier children were found.
      TextView moreImagesTextView = ViewBindings.findChildViewById(rootView, R.id.more_images_textView);
      if (moreImagesTextView == null) {
        id = R.id.more_images_textView;
        break missingId;
      }

      return new CommunityLayoutPostContentThreeOrMoreImagesBinding((ConstraintLayout) rootView,
          contentLeftThreeMoreImageView, contentRightBottomThreeMoreImageView,
          contentRightTopThreeMoreImageView, moreImagesFilterView, moreImagesTextView);
    }
    // Builds the message from the ID saved at the break. The name comes from rootView's resources,
    // in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
