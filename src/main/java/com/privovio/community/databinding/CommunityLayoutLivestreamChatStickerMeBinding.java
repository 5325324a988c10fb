/*
 * Holds the views of the community_layout_livestream_chat_sticker_me layout: the root
 * ConstraintLayout, a nested ConstraintLayout container, a time text, a guideline and a sticker
 * image. Both inflate overloads finish in bind, which resolves the four children by id. It either
 * returns a fully populated instance or throws, naming the first id it could not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutLivestreamChatStickerMeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainerConstrainLayout;

  @NonNull
  public final TextView createTimeTextView;

  @NonNull
  public final Guideline leftLimitGuideline;

  @NonNull
  public final ImageView stickerImageView;

  public CommunityLayoutLivestreamChatStickerMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainerConstrainLayout,
      @NonNull TextView createTimeTextView, @NonNull Guideline leftLimitGuideline,
      @NonNull ImageView stickerImageView) {
    this.rootView = rootView;
    this.contentContainerConstrainLayout = contentContainerConstrainLayout;
    this.createTimeTextView = createTimeTextView;
    this.leftLimitGuideline = leftLimitGuideline;
    this.stickerImageView = stickerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutLivestreamChatStickerMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatStickerMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches to the parent itself; the root is added afterwards only on
    // request, so the value bound is always the layout root.
    View root = inflater.inflate(R.layout.community_layout_livestream_chat_sticker_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatStickerMeBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // findChildViewById searches the root's descendants, so the container and the sticker image
    // need not be direct children. The first one missing ends the block with id still holding its
    // value.
    missingId: {
      id = R.id.content_container_constrainLayout;
      ConstraintLayout contentContainerConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerConstrainLayout == null) {
        break missingId;
      }

      id = R.id.create_time_textView;
      TextView createTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTextView == null) {
        break missingId;
      }

      id = R.id.left_limit_guideline;
      Guideline leftLimitGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftLimitGuideline == null) {
        break missingId;
      }

      id = R.id.sticker_imageView;
      ImageView stickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (stickerImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CommunityLayoutLivestreamChatStickerMeBinding((ConstraintLayout) rootView,
          contentContainerConstrainLayout, createTimeTextView, leftLimitGuideline, stickerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
