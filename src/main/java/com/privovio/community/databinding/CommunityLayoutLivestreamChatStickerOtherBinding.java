/*
 * Holds the views of the community_layout_livestream_chat_sticker_other layout: the root
 * ConstraintLayout plus six children, namely a container ConstraintLayout, a time text, a
 * guideline, a nickname text, a profile image and a sticker image. Inflating through either
 * overload leads to bind, which looks up all six in field order. It builds the instance only when
 * none is missing; otherwise it throws a NullPointerException carrying the missing id's resource
 * name.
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

public final class CommunityLayoutLivestreamChatStickerOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainerConstrainLayout;

  @NonNull
  public final TextView createTimeTextView;

  @NonNull
  public final Guideline rightLimitGuideline;

  @NonNull
  public final TextView senderNickNameTextView;

  @NonNull
  public final ImageView senderProfileImageView;

  @NonNull
  public final ImageView stickerImageView;

  /**
   * Assigns each view once; the fields are final, so an instance keeps the same views for its
   * whole life.
   */
  public CommunityLayoutLivestreamChatStickerOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainerConstrainLayout,
      @NonNull TextView createTimeTextView, @NonNull Guideline rightLimitGuideline,
      @NonNull TextView senderNickNameTextView, @NonNull ImageView senderProfileImageView,
      @NonNull ImageView stickerImageView) {
    this.rootView = rootView;
    this.contentContainerConstrainLayout = contentContainerConstrainLayout;
    this.createTimeTextView = createTimeTextView;
    this.rightLimitGuideline = rightLimitGuideline;
    this.senderNickNameTextView = senderNickNameTextView;
    this.senderProfileImageView = senderProfileImageView;
    this.stickerImageView = stickerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutLivestreamChatStickerOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatStickerOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root matching LayoutParams and
    // still returns the root itself, not the parent.
    View root = inflater.inflate(R.layout.community_layout_livestream_chat_sticker_other, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatStickerOtherBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Take a root with every view except sticker_imageView. The five earlier lookups succeed, id
    // ends as sticker_imageView at the last break, and the exception names that id. Reordering
    // these lookups changes which id is reported when several are missing.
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

      id = R.id.right_limit_guideline;
      Guideline rightLimitGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightLimitGuideline == null) {
        break missingId;
      }

      id = R.id.sender_nickName_textView;
      TextView senderNickNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (senderNickNameTextView == null) {
        break missingId;
      }

      id = R.id.sender_profile_imageView;
      ImageView senderProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (senderProfileImageView == null) {
        break missingId;
      }

      id = R.id.sticker_imageView;
      ImageView stickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (stickerImageView == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast still requires the root to be a ConstraintLayout.
      return new CommunityLayoutLivestreamChatStickerOtherBinding((ConstraintLayout) rootView,
          contentContainerConstrainLayout, createTimeTextView, rightLimitGuideline,
          senderNickNameTextView, senderProfileImageView, stickerImageView);
    }
    // Turns the numeric id into its package:type/entry name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
