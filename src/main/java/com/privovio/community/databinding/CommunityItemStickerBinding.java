/*
 * Binds the single sticker image inside the community_item_sticker layout. inflate builds the
 * layout and bind checks that the image exists below the root. It then pairs that image with the
 * root ConstraintLayout in an immutable holder returned to the caller.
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

public final class CommunityItemStickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView stickerImageView;

  public CommunityItemStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stickerImageView) {
    this.rootView = rootView;
    this.stickerImageView = stickerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies parent layout params. addView is called
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.community_item_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityItemStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself, so the image must be a
      // descendant for this to succeed.
      id = R.id.sticker_imageView;
      ImageView stickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (stickerImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CommunityItemStickerBinding((ConstraintLayout) rootView, stickerImageView);
    }
    // Only reached when the image lookup failed; the resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
