/*
 * Holds typed references to the views of the photo detail image layout: a back image button, a
 * download button and an image view under a ConstraintLayout root. Callers either inflate the
 * layout, which then hands the new view tree to bind, or call bind on a tree they already have.
 * bind looks up each child by id and builds the binding only when all three are found; otherwise
 * it throws, naming the first id that was missing.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityActivityPhotoDetailImageBinding implements ViewBinding {
  /**
   * The view passed to bind as rootView, returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final Button downloadImageButton;

  @NonNull
  public final ImageView photoDetailImageView;

  public CommunityActivityPhotoDetailImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull Button downloadImageButton,
      @NonNull ImageView photoDetailImageView) {
    this.rootLayout = rootView;
    this.backImageButton = backImageButton;
    this.downloadImageButton = downloadImageButton;
    this.photoDetailImageView = photoDetailImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommunityActivityPhotoDetailImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityPhotoDetailImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; when attachToParent is
    // true the view is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.community_activity_photo_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityPhotoDetailImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, skipping the
    // constructor and falling through to the throw.
    missingId: {
      id = R.id.back_imageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.download_image_button;
      Button downloadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageButton == null) {
        break missingId;
      }

      id = R.id.photo_detail_imageView;
      ImageView photoDetailImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoDetailImageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new CommunityActivityPhotoDetailImageBinding((ConstraintLayout) rootView,
          backImageButton, downloadImageButton, photoDetailImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
