/*
 * Wraps one comment row from the community_item_comment_dialog_fragment layout. inflate produces
 * the view tree and bind resolves twelve children: avatar, nickname, comment text, time, like icon
 * and count, a more button, and the guidelines and barrier that position them. If any child is
 * missing, bind stops and throws with that child's resource name. Every field is final and
 * non-null once an instance exists, so callers may read them without checks.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityItemCommentDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView communityAvatarImageView;

  /**
   * Guidelines and the barrier are layout helpers that are not drawn. They are still bound, so the
   * layout must keep these ids or bind will fail.
   */
  @NonNull
  public final Guideline communityAvatarStartGuideline;

  @NonNull
  public final Guideline communityAvatarTopGuideline;

  /**
   * Refers to the root itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout communityCommentSingleConstraintLayout;

  @NonNull
  public final TextView communityCommentTextView;

  @NonNull
  public final TextView communityCommentTimeTextView;

  @NonNull
  public final Barrier communityCommentTopBarrier;

  @NonNull
  public final Guideline communityContentEndGuideline;

  @NonNull
  public final TextView communityLikeCountTextView;

  @NonNull
  public final ImageView communityLikeIconImageView;

  @NonNull
  public final ImageView communityMoreImageView;

  @NonNull
  public final TextView communityNicknameTextView;

  /**
   * Arguments are positional; bind passes them in exactly this order, so reordering parameters
   * here means reordering the call in bind.
   */
  public CommunityItemCommentDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView communityAvatarImageView,
      @NonNull Guideline communityAvatarStartGuideline,
      @NonNull Guideline communityAvatarTopGuideline,
      @NonNull ConstraintLayout communityCommentSingleConstraintLayout,
      @NonNull TextView communityCommentTextView,
      @NonNull TextView communityCommentTimeTextView,
      @NonNull Barrier communityCommentTopBarrier,
      @NonNull Guideline communityContentEndGuideline,
      @NonNull TextView communityLikeCountTextView, @NonNull ImageView communityLikeIconImageView,
      @NonNull ImageView communityMoreImageView, @NonNull TextView communityNicknameTextView) {
    this.rootView = rootView;
    this.communityAvatarImageView = communityAvatarImageView;
    this.communityAvatarStartGuideline = communityAvatarStartGuideline;
    this.communityAvatarTopGuideline = communityAvatarTopGuideline;
    this.communityCommentSingleConstraintLayout = communityCommentSingleConstraintLayout;
    this.communityCommentTextView = communityCommentTextView;
    this.communityCommentTimeTextView = communityCommentTimeTextView;
    this.communityCommentTopBarrier = communityCommentTopBarrier;
    this.communityContentEndGuideline = communityContentEndGuideline;
    this.communityLikeCountTextView = communityLikeCountTextView;
    this.communityLikeIconImageView = communityLikeIconImageView;
    this.communityMoreImageView = communityMoreImageView;
    this.communityNicknameTextView = communityNicknameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityItemCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityItemCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to obtain layout params. Attachment, when
    // requested, is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.community_item_comment_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityItemCommentDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched in a fixed order, from avatar through nickname, and the first one
    // missing is the one reported. For example, if only community_comment_time_textView is absent,
    // id is left at that value and the later like, more and nickname lookups never run.
    missingId: {
      id = R.id.community_avatar_imageView;
      ImageView communityAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityAvatarImageView == null) {
        break missingId;
      }

      id = R.id.community_avatar_start_guideline;
      Guideline communityAvatarStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (communityAvatarStartGuideline == null) {
        break missingId;
      }

      id = R.id.community_avatar_top_guideline;
      Guideline communityAvatarTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (communityAvatarTopGuideline == null) {
        break missingId;
      }

      // The cast runs after three lookups. A root that is not a ConstraintLayout but also lacks
      // the avatar or a guideline fails with the missing-view exception before this
      // ClassCastException can occur.
      ConstraintLayout communityCommentSingleConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.community_comment_textView;
      TextView communityCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityCommentTextView == null) {
        break missingId;
      }

      id = R.id.community_comment_time_textView;
      TextView communityCommentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityCommentTimeTextView == null) {
        break missingId;
      }

      id = R.id.community_comment_top_barrier;
      Barrier communityCommentTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (communityCommentTopBarrier == null) {
        break missingId;
      }

      id = R.id.community_content_end_guideline;
      Guideline communityContentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (communityContentEndGuideline == null) {
        break missingId;
      }

      id = R.id.community_like_count_textView;
      TextView communityLikeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityLikeCountTextView == null) {
        break missingId;
      }

      id = R.id.community_like_icon_imageView;
      ImageView communityLikeIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityLikeIconImageView == null) {
        break missingId;
      }

      id = R.id.community_more_imageView;
      ImageView communityMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityMoreImageView == null) {
        break missingId;
      }

      id = R.id.community_nickname_textView;
      TextView communityNicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityNicknameTextView == null) {
        break missingId;
      }

      return new CommunityItemCommentDialogFragmentBinding((ConstraintLayout) rootView,
          communityAvatarImageView, communityAvatarStartGuideline, communityAvatarTopGuideline,
          communityCommentSingleConstraintLayout, communityCommentTextView,
          communityCommentTimeTextView, communityCommentTopBarrier, communityContentEndGuideline,
          communityLikeCountTextView, communityLikeIconImageView, communityMoreImageView,
          communityNicknameTextView);
    }
    // Reached only through a break, with id naming the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
