/*
 * Binds community_layout_reply_text: a ConstraintLayout root with 11 required child views, each
 * held in a final field. inflate creates the tree and passes it to bind. bind finds every child by
 * ID and calls the constructor only after all lookups succeed; the first missing ID ends the
 * search with an exception that names it.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutReplyTextBinding implements ViewBinding {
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

  /**
   * A ConstraintLayout Guideline is not drawn. Moving it with setGuidelineBegin, setGuidelineEnd
   * or setGuidelinePercent shifts whatever views are constrained to it.
   */
  @NonNull
  public final Guideline moreActionTouchViewStartGuideline;

  @NonNull
  public final ImageView profileImageView;

  /**
   * A Group, so visibility set on it is applied to every view it references.
   */
  @NonNull
  public final Group rankingGroup;

  @NonNull
  public final TextView replyContentTextView;

  @NonNull
  public final TextView replyCreateTimeTextView;

  /**
   * Stores references without any lookup or check. Callers that bypass bind are responsible for
   * passing views that really belong to rootLayout.
   */
  public CommunityLayoutReplyTextBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView authorNameTextView, @NonNull ImageView authorRankingIconImageView,
      @NonNull TextView authorRankingTextView, @NonNull TextView likeReplyCountTextView,
      @NonNull ImageView likeReplyIconImageView, @NonNull View likeReplyTouchView,
      @NonNull Guideline moreActionTouchViewStartGuideline, @NonNull ImageView profileImageView,
      @NonNull Group rankingGroup, @NonNull TextView replyContentTextView,
      @NonNull TextView replyCreateTimeTextView) {
    this.rootLayout = rootLayout;
    this.authorNameTextView = authorNameTextView;
    this.authorRankingIconImageView = authorRankingIconImageView;
    this.authorRankingTextView = authorRankingTextView;
    this.likeReplyCountTextView = likeReplyCountTextView;
    this.likeReplyIconImageView = likeReplyIconImageView;
    this.likeReplyTouchView = likeReplyTouchView;
    this.moreActionTouchViewStartGuideline = moreActionTouchViewStartGuideline;
    this.profileImageView = profileImageView;
    this.rankingGroup = rankingGroup;
    this.replyContentTextView = replyContentTextView;
    this.replyCreateTimeTextView = replyCreateTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommunityLayoutReplyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutReplyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root; parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.community_layout_reply_text, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutReplyTextBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it holding the ID that failed.
    int id;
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

      // findChildViewById is generic, and the declared type decides the cast. A view with this ID
      // that is not a Guideline would throw ClassCastException here instead of the missing-view
      // error.
      id = R.id.more_action_touchView_start_guideline;
      Guideline moreActionTouchViewStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (moreActionTouchViewStartGuideline == null) {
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

      // The cast runs after all 11 lookups. A root of another type fails here with
      // ClassCastException.
      return new CommunityLayoutReplyTextBinding((ConstraintLayout) rootView, authorNameTextView,
          authorRankingIconImageView, authorRankingTextView, likeReplyCountTextView,
          likeReplyIconImageView, likeReplyTouchView, moreActionTouchViewStartGuideline,
          profileImageView, rankingGroup, replyContentTextView, replyCreateTimeTextView);
    }
    // Produces a message such as "Missing required view with ID: " followed by the full resource
    // name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
