/*
 * Wraps the new-post image layout so callers reach its ConstraintLayout root and three required
 * children through final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and hand it to bind, and bind can also be called directly on a tree inflated elsewhere.
 * bind finds every child, stops at the first absent one and throws, or else builds the instance,
 * so the fields never change after construction.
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

public final class CommunityLayoutNewPostImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final View cancelUploadImageTouchView;

  @NonNull
  public final ImageView cancelUploadImageView;

  @NonNull
  public final ImageView newPostSendImageImageView;

  public CommunityLayoutNewPostImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cancelUploadImageTouchView, @NonNull ImageView cancelUploadImageView,
      @NonNull ImageView newPostSendImageImageView) {
    this.rootConstraintLayout = rootView;
    this.cancelUploadImageTouchView = cancelUploadImageTouchView;
    this.cancelUploadImageView = cancelUploadImageView;
    this.newPostSendImageImageView = newPostSendImageImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static CommunityLayoutNewPostImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutNewPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.community_layout_new_post_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutNewPostImageBinding bind(@NonNull View rootView) {
    // Look up each child; the first one missing is reported by its ID.
    int id;
    missingId: {
      View cancelUploadImageTouchView = ViewBindings.findChildViewById(rootView, R.id.cancel_upload_image_touch_view);
      if (cancelUploadImageTouchView == null) {
        id = R.id.cancel_upload_image_touch_view;
        break missingId;
      }

      ImageView cancelUploadImageView = ViewBindings.findChildViewById(rootView, R.id.cancel_upload_imageView);
      if (cancelUploadImageView == null) {
        id = R.id.cancel_upload_imageView;
        break missingId;
      }

      ImageView newPostSendImageImageView = ViewBindings.findChildViewById(rootView, R.id.newPost_send_image_imageView);
      if (newPostSendImageImageView == null) {
        id = R.id.newPost_send_image_imageView;
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new CommunityLayoutNewPostImageBinding((ConstraintLayout) rootView,
          cancelUploadImageTouchView, cancelUploadImageView, newPostSendImageImageView);
    }
    // getResourceName turns the integer ID into its full package:id/entry name, so the message
    // ends in, for example, id/cancel_upload_imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
