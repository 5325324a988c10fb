/*
 * Binds the post-content layout for two images: a ConstraintLayout root with left and right
 * ImageView children. Both inflate overloads end in bind, which resolves the two children in order
 * and throws on the first missing one. Only when both are found does it build the holder.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutPostContentTwoImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ImageView contentLeftTwoImageView;

  @NonNull
  public final ImageView contentRightTwoImageView;

  public CommunityLayoutPostContentTwoImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentLeftTwoImageView, @NonNull ImageView contentRightTwoImageView) {
    this.rootConstraintLayout = rootView;
    this.contentLeftTwoImageView = contentLeftTwoImageView;
    this.contentRightTwoImageView = contentRightTwoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static CommunityLayoutPostContentTwoImagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is standalone and carries no params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutPostContentTwoImagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is deferred, so the inflater returns the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.community_layout_post_content_two_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutPostContentTwoImagesBinding bind(@NonNull View rootView) {
    // Look up each child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups search the root's descendants, not the root itself, so an ID placed on the root
      // would count as missing.
      ImageView contentLeftTwoImageView = ViewBindings.findChildViewById(rootView, R.id.content_left_two_imageView);
      if (contentLeftTwoImageView == null) {
        id = R.id.content_left_two_imageView;
        break missingId;
      }

      // Reached only when the left image was found. If only this view is missing, the message
      // names content_right_two_imageView.
      ImageView contentRightTwoImageView = ViewBindings.findChildViewById(rootView, R.id.content_right_two_imageView);
      if (contentRightTwoImageView == null) {
        id = R.id.content_right_two_imageView;
        break missingId;
      }

      return new CommunityLayoutPostContentTwoImagesBinding((ConstraintLayout) rootView,
          contentLeftTwoImageView, contentRightTwoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
