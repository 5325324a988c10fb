/*
 * Binds the image-upload view holder layout. inflate creates the tree and hands its root to bind,
 * which finds the two required image views. bind then either wraps them with the ConstraintLayout
 * root or throws an exception naming the first missing id.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutViewHolderImageUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final ImageView newPostSendImageImageView;

  public ForumLayoutViewHolderImageUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelImageView, @NonNull ImageView newPostSendImageImageView) {
    this.rootView = rootView;
    this.cancelImageView = cancelImageView;
    this.newPostSendImageImageView = newPostSendImageImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutViewHolderImageUploadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutViewHolderImageUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.forum_layout_view_holder_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutViewHolderImageUploadBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so it can be reported.
    int id;
    // The cancel lookup runs first, so if both ids are missing, the message names the cancel
    // view's id.
    missingId: {
      id = R.id.cancel_imageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.newPost_send_image_imageView;
      ImageView newPostSendImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (newPostSendImageImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new ForumLayoutViewHolderImageUploadBinding((ConstraintLayout) rootView,
          cancelImageView, newPostSendImageImageView);
    }
    // id still holds the id whose lookup failed, because each break happens right after that id
    // was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
