/*
 * Holds the views of the community_layout_livestream_chat_image_other layout: the root
 * ConstraintLayout and five children, namely an image, a time text, a guideline, a nickname text
 * and a profile image. Both inflate overloads end in bind, which finds each child by id in a fixed
 * order. It constructs the instance only after all five lookups succeed, so a caller never
 * receives one with an unset field.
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

public final class CommunityLayoutLivestreamChatImageOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final TextView createTimeTextView;

  @NonNull
  public final Guideline rightLimitGuideline;

  @NonNull
  public final TextView senderNickNameTextView;

  @NonNull
  public final ImageView senderProfileImageView;

  public CommunityLayoutLivestreamChatImageOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImageView, @NonNull TextView createTimeTextView,
      @NonNull Guideline rightLimitGuideline, @NonNull TextView senderNickNameTextView,
      @NonNull ImageView senderProfileImageView) {
    this.rootView = rootView;
    this.contentImageView = contentImageView;
    this.createTimeTextView = createTimeTextView;
    this.rightLimitGuideline = rightLimitGuideline;
    this.senderNickNameTextView = senderNickNameTextView;
    this.senderProfileImageView = senderProfileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutLivestreamChatImageOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout attributes with no parent
    // to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatImageOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root; the parent, when given,
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.community_layout_livestream_chat_image_other, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatImageOtherBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Suppose content_imageView and create_time_textView are found but right_limit_guideline is
    // not. The break then leaves id set to right_limit_guideline, and the message names that id
    // even if the two later views are missing as well.
    missingId: {
      id = R.id.content_imageView;
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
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

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new CommunityLayoutLivestreamChatImageOtherBinding((ConstraintLayout) rootView,
          contentImageView, createTimeTextView, rightLimitGuideline, senderNickNameTextView,
          senderProfileImageView);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
