/*
 * Holds the views of the community_layout_livestream_chat_text_other layout: the root
 * ConstraintLayout plus six children, namely a container, a content text, a time text, a
 * guideline, a nickname text and a profile image. The inflate overloads both delegate to bind,
 * which looks the children up by id one after another. It constructs the instance only when all
 * six are present and otherwise throws naming the first missing id.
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

public final class CommunityLayoutLivestreamChatTextOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainerConstrainLayout;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView createTimeTextView;

  @NonNull
  public final Guideline rightLimitGuideline;

  @NonNull
  public final TextView senderNickNameTextView;

  @NonNull
  public final ImageView senderProfileImageView;

  /**
   * Takes the views without validating them; bind is what makes sure each argument is a view it
   * found.
   */
  public CommunityLayoutLivestreamChatTextOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainerConstrainLayout,
      @NonNull TextView contentTextView, @NonNull TextView createTimeTextView,
      @NonNull Guideline rightLimitGuideline, @NonNull TextView senderNickNameTextView,
      @NonNull ImageView senderProfileImageView) {
    this.rootView = rootView;
    this.contentContainerConstrainLayout = contentContainerConstrainLayout;
    this.contentTextView = contentTextView;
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
  public static CommunityLayoutLivestreamChatTextOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatTextOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so it returns the layout root even when a
    // parent is given. The parent only provides LayoutParams.
    View root = inflater.inflate(R.layout.community_layout_livestream_chat_text_other, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatTextOtherBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null. If sender_nickName_textView is absent while the four views
    // before it are present, id keeps that view's id, sender_profile_imageView is never searched
    // for, and the message reports only the nickname id.
    missingId: {
      id = R.id.content_container_constrainLayout;
      ConstraintLayout contentContainerConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerConstrainLayout == null) {
        break missingId;
      }

      id = R.id.content_textView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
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

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new CommunityLayoutLivestreamChatTextOtherBinding((ConstraintLayout) rootView,
          contentContainerConstrainLayout, contentTextView, createTimeTextView, rightLimitGuideline,
          senderNickNameTextView, senderProfileImageView);
    }
    // Resolves the stored id to its full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
