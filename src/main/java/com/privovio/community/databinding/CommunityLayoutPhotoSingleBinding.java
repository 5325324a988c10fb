/*
 * Binds a single-photo layout: a ConstraintLayout root holding one ImageView. inflate creates the
 * tree and defers to bind. bind finds the ImageView and throws, naming its ID, if it is absent;
 * otherwise it wraps both views in a holder whose fields are final.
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

public final class CommunityLayoutPhotoSingleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ImageView photoImageView;

  public CommunityLayoutPhotoSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoImageView) {
    this.rootConstraintLayout = rootView;
    this.photoImageView = photoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static CommunityLayoutPhotoSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutPhotoSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params suited to that container even when it is
    // not attached.
    View root = inflater.inflate(R.layout.community_layout_photo_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutPhotoSingleBinding bind(@NonNull View rootView) {
    // Look up each child; the first one missing is reported by its ID.
    int id;
    missingId: {
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, R.id.photo_imageView);
      if (photoImageView == null) {
        id = R.id.photo_imageView;
        break missingId;
      }

      // Only this return leaves the labeled block normally. Each failed lookup breaks out instead,
      // so the code after the block runs only when a view is missing.
      return new CommunityLayoutPhotoSingleBinding((ConstraintLayout) rootView, photoImageView);
    }
    // The thrown message is "Missing required view with ID: " plus the resource name, for example
    // ending in id/photo_imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
