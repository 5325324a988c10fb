/*
 * Binds community_layout_reply_video: a ConstraintLayout root and 13 required children, ten of
 * them sharing IDs and types with the text reply binding, plus a progress bar, a frame container
 * and a thumbnail image. The inflate methods build the tree and pass it to bind. bind searches for
 * each ID in field order and constructs the binding only if every one is found; otherwise it
 * throws at the first miss.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutReplyVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final ImageView authorRankingIconImageView;

  @NonNull
  public final TextView authorRankingTextView;

  @NonNull
  public final TextView likeReplyCountTextView;

  @NonNull
  public final ImageView likeReplyIconImageView;

  @NonNull
  public final View likeReplyTouchView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final Group rankingGroup;

  @NonNull
  public final TextView replyContentTextView;

  @NonNull
  public final TextView replyCreateTimeTextView;

  /**
   * Held as ProgressBar, so its progress and indeterminate-mode methods can be called without a
   * cast.
   */
  @NonNull
  public final ProgressBar videoLoadingProgressBar;

  /**
   * Typed as FrameLayout, a ViewGroup, so views created at run time can be added into it, stacked
   * in the same area.
   */
  @NonNull
  public final FrameLayout videoPlayContainerFrameLayout;

  @NonNull
  public final ImageView videoThumbnailImageView;

  /**
   * Assigns the 14 references and nothing else. bind is the path that guarantees each one came
   * from the same inflated tree and is non-null.
   */
  public CommunityLayoutReplyVideoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView authorNameTextView, @NonNull ImageView authorRankingIconImageView,
      @NonNull TextView authorRankingTextView, @NonNull TextView likeReplyCountTextView,
      @NonNull ImageView likeReplyIconImageView, @NonNull View likeReplyTouchView,
      @NonNull ImageView profileImageView, @NonNull Group rankingGroup,
      @NonNull TextView replyContentTextView, @NonNull TextView replyCreateTimeTextView,
      @NonNull ProgressBar videoLoadingProgressBar,
      @NonNull FrameLayout videoPlayContainerFrameLayout, @NonNull ImageView videoThumbnailImageView) {
    this.rootLayout = rootLayout;
    this.authorNameTextView = authorNameTextView;
    this.authorRankingIconImageView = authorRankingIconImageView;
    this.authorRankingTextView = authorRankingTextView;
    this.likeReplyCountTextView = likeReplyCountTextView;
    this.likeReplyIconImageView = likeReplyIconImageView;
    this.likeReplyTouchView = likeReplyTouchView;
    this.profileImageView = profileImageView;
    this.rankingGroup = rankingGroup;
    this.replyContentTextView = replyContentTextView;
    this.replyCreateTimeTextView = replyCreateTimeTextView;
    this.videoLoadingProgressBar = videoLoadingProgressBar;
    this.videoPlayContainerFrameLayout = videoPlayContainerFrameLayout;
    this.videoThumbnailImageView = videoThumbnailImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes are then ignored, so it has no
   * LayoutParams until a parent adds it.
   */
  @NonNull
  public static CommunityLayoutReplyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutReplyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs. A non-null
    // parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.community_layout_reply_video, parent, false);
    // A null parent with attachToParent true fails at addView, so callers must pass both or
    // neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutReplyVideoBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and reaches the exception code below, with
    // id still naming the failed lookup.
    missingId: {
      id = R.id.author_name_textView;
      TextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.author_ranking_icon_imageView;
      ImageView authorRankingIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorRankingIconImageView == null) {
        break missingId;
      }

      id = R.id.author_ranking_textView;
      TextView authorRankingTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorRankingTextView == null) {
        break missingId;
      }

      id = R.id.like_reply_count_textView;
      TextView likeReplyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeReplyCountTextView == null) {
        break missingId;
      }

      id = R.id.like_reply_icon_imageView;
      ImageView likeReplyIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeReplyIconImageView == null) {
        break missingId;
      }

      id = R.id.like_reply_touch_view;
      View likeReplyTouchView = ViewBindings.findChildViewById(rootView, id);
      if (likeReplyTouchView == null) {
        break missingId;
      }

      id = R.id.profile_imageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.ranking_group;
      Group rankingGroup = ViewBindings.findChildViewById(rootView, id);
      if (rankingGroup == null) {
        break missingId;
      }

      id = R.id.reply_content_textView;
      TextView replyContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyContentTextView == null) {
        break missingId;
      }

      id = R.id.reply_createTime_textView;
      TextView replyCreateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCreateTimeTextView == null) {
        break missingId;
      }

      // The three video-specific views are checked last. If, say, video_loading_progressBar is
      // missing, the ten shared views have already been found, and the error names the progress
      // bar ID.
      id = R.id.video_loading_progressBar;
      ProgressBar videoLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.video_play_container_frameLayout;
      FrameLayout videoPlayContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_imageView;
      ImageView videoThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailImageView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a non-ConstraintLayout root
      // gives ClassCastException, not the missing-view message.
      return new CommunityLayoutReplyVideoBinding((ConstraintLayout) rootView, authorNameTextView,
          authorRankingIconImageView, authorRankingTextView, likeReplyCountTextView,
          likeReplyIconImageView, likeReplyTouchView, profileImageView, rankingGroup,
          replyContentTextView, replyCreateTimeTextView, videoLoadingProgressBar,
          videoPlayContainerFrameLayout, videoThumbnailImageView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which is appended to
    // the message of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
