/*
 * Binds the post-content layout for one image: a ConstraintLayout root and a single ImageView
 * child. Callers use either inflate overload or call bind on a view already inflated. All paths
 * end in bind, which checks the child before constructing the holder.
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

public final class CommunityLayoutPostContentSingleImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ImageView contentSingleImageView;

  public CommunityLayoutPostContentSingleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentSingleImageView) {
    this.rootConstraintLayout = rootView;
    this.contentSingleImageView = contentSingleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static CommunityLayoutPostContentSingleImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutPostContentSingleImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself instead of the parent.
    // The addView below attaches it when requested.
    View root = inflater.inflate(R.layout.community_layout_post_content_single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutPostContentSingleImageBinding bind(@NonNull View rootView) {
    // Look up each child; the first one missing is reported by its ID.
    int id;
    missingId: {
      ImageView contentSingleImageView = ViewBindings.findChildViewById(rootView, R.id.content_single_imageView);
      if (contentSingleImageView == null) {
        id = R.id.content_single_imageView;
        break missingId;
      }

      // rootView itself becomes the root field, so a caller passing a view that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new CommunityLayoutPostContentSingleImageBinding((ConstraintLayout) rootView,
          contentSingleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
