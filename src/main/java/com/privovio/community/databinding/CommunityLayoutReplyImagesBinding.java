/*
 * Wraps one inflated community_layout_reply_images tree and exposes its ConstraintLayout root plus
 * 21 child views as final fields. The inflate methods create the tree and pass it to bind. bind
 * looks up each child by ID and calls the constructor only once all 21 have been found. If any ID
 * is absent, the lookup stops at that view and throws, so a partly filled binding is never
 * returned. The instance keeps no state beyond these references; holders read the fields directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutReplyImagesBinding implements ViewBinding {
  /**
   * This is the same object bind received as rootView, and getRoot returns it; every other field
   * is a descendant of it, found by searching its children.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final ImageView authorRankingIconImageView;

  @NonNull
  public final TextView authorRankingTextView;

  /**
   * A ConstraintLayout Group applies the visibility or elevation set on it to every view it
   * references. One call on this field therefore shows or hides several views at once, instead of
   * one call per view.
   */
  @NonNull
  public final Group communityThreeMoreImagesGroup;

  @NonNull
  public final Group communityTwoImagesGroup;

  @NonNull
  public final ImageView contentLeftThreeMoreImageView;

  @NonNull
  public final ImageView contentLeftTwoImageView;

  @NonNull
  public final ImageView contentRightBottomThreeMoreImageView;

  @NonNull
  public final ImageView contentRightTopThreeMoreImageView;

  @NonNull
  public final ImageView contentRightTwoImageView;

  @NonNull
  public final ImageView contentSingleImageView;

  @NonNull
  public final View imagesWidthHeightRefView;

  @NonNull
  public final TextView likeReplyCountTextView;

  @NonNull
  public final ImageView likeReplyIconImageView;

  @NonNull
  public final View likeReplyTouchView;

  @NonNull
  public final ImageView profileImageView;

  /**
   * This is also a Group, so visibility set here reaches all the views it references, not a single
   * widget.
   */
  @NonNull
  public final Group rankingGroup;

  @NonNull
  public final TextView replyContentTextView;

  @NonNull
  public final TextView replyCreateTimeTextView;

  @NonNull
  public final View threeMoreImagesFilterView;

  @NonNull
  public final TextView threeMoreImagesTextView;

  public CommunityLayoutReplyImagesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView authorNameTextView, @NonNull ImageView authorRankingIconImageView,
      @NonNull TextView authorRankingTextView, @NonNull Group communityThreeMoreImagesGroup,
      @NonNull Group communityTwoImagesGroup, @NonNull ImageView contentLeftThreeMoreImageView,
      @NonNull ImageView contentLeftTwoImageView,
      @NonNull ImageView contentRightBottomThreeMoreImageView,
      @NonNull ImageView contentRightTopThreeMoreImageView,
      @NonNull ImageView contentRightTwoImageView, @NonNull ImageView contentSingleImageView,
      @NonNull View imagesWidthHeightRefView, @NonNull TextView likeReplyCountTextView,
      @NonNull ImageView likeReplyIconImageView, @NonNull View likeReplyTouchView,
      @NonNull ImageView profileImageView, @NonNull Group rankingGroup,
      @NonNull TextView replyContentTextView, @NonNull TextView replyCreateTimeTextView,
      @NonNull View threeMoreImagesFilterView, @NonNull TextView threeMoreImagesTextView) {
    this.rootLayout = rootLayout;
    this.authorNameTextView = authorNameTextView;
    this.authorRankingIconImageView = authorRankingIconImageView;
    this.authorRankingTextView = authorRankingTextView;
    this.communityThreeMoreImagesGroup = communityThreeMoreImagesGroup;
    this.communityTwoImagesGroup = communityTwoImagesGroup;
    this.contentLeftThreeMoreImageView = contentLeftThreeMoreImageView;
    this.contentLeftTwoImageView = contentLeftTwoImageView;
    this.contentRightBottomThreeMoreImageView = contentRightBottomThreeMoreImageView;
    this.contentRightTopThreeMoreImageView = contentRightTopThreeMoreImageView;
    this.contentRightTwoImageView = contentRightTwoImageView;
    this.contentSingleImageView = contentSingleImageView;
    this.imagesWidthHeightRefView = imagesWidthHeightRefView;
    this.likeReplyCountTextView = likeReplyCountTextView;
    this.likeReplyIconImageView = likeReplyIconImageView;
    this.likeReplyTouchView = likeReplyTouchView;
    this.profileImageView = profileImageView;
    this.rankingGroup = rankingGroup;
    this.replyContentTextView = replyContentTextView;
    this.replyCreateTimeTextView = replyCreateTimeTextView;
    this.threeMoreImagesFilterView = threeMoreImagesFilterView;
    this.threeMoreImagesTextView = threeMoreImagesTextView;
  }

  /**
   * Implements ViewBinding with a narrower ConstraintLayout return type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent. LayoutInflater then ignores the layout_ attributes on the root element,
   * so the returned root has no LayoutParams until something adds it to a parent.
   */
  @NonNull
  public static CommunityLayoutReplyImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. With
   * attachToParent false, a non-null parent is used only to build the root's LayoutParams.
   */
  @NonNull
  public static CommunityLayoutReplyImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root. With true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.community_layout_reply_images, parent, false);
    if (attachToParent) {
      // Attaching is done after inflation, so bind still receives the layout root even when it is
      // already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided rootView is this layout's ConstraintLayout
   * root and contains all 21 IDs.
   */
  @NonNull
  public static CommunityLayoutReplyImagesBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any break jumps past the return to the exception code after the block; the block ends
    // normally only through the return.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if
      // author_name_textView is found but author_ranking_icon_imageView is not, id holds the
      // second ID, later IDs are never checked, and the message names
      // author_ranking_icon_imageView.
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

      id = R.id.community_three_more_images_group;
      Group communityThreeMoreImagesGroup = ViewBindings.findChildViewById(rootView, id);
      if (communityThreeMoreImagesGroup == null) {
        break missingId;
      }

      id = R.id.community_two_images_group;
      Group communityTwoImagesGroup = ViewBindings.findChildViewById(rootView, id);
      if (communityTwoImagesGroup == null) {
        break missingId;
      }

      id = R.id.content_left_threeMore_imageView;
      ImageView contentLeftThreeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftThreeMoreImageView == null) {
        break missingId;
      }

      id = R.id.content_left_two_imageView;
      ImageView contentLeftTwoImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftTwoImageView == null) {
        break missingId;
      }

      id = R.id.content_right_bottom_threeMore_imageView;
      ImageView contentRightBottomThreeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentRightBottomThreeMoreImageView == null) {
        break missingId;
      }

      id = R.id.content_right_top_threeMore_imageView;
      ImageView contentRightTopThreeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentRightTopThreeMoreImageView == null) {
        break missingId;
      }

      id = R.id.content_right_two_imageView;
      ImageView contentRightTwoImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentRightTwoImageView == null) {
        break missingId;
      }

      id = R.id.content_single_imageView;
      ImageView contentSingleImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentSingleImageView == null) {
        break missingId;
      }

      id = R.id.images_width_height_ref_view;
      View imagesWidthHeightRefView = ViewBindings.findChildViewById(rootView, id);
      if (imagesWidthHeightRefView == null) {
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

      id = R.id.threeMore_images_filter_view;
      View threeMoreImagesFilterView = ViewBindings.findChildViewById(rootView, id);
      if (threeMoreImagesFilterView == null) {
        break missingId;
      }

      id = R.id.threeMore_images_textView;
      TextView threeMoreImagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeMoreImagesTextView == null) {
        break missingId;
      }

      // The root is cast only after all 21 lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new CommunityLayoutReplyImagesBinding((ConstraintLayout) rootView, authorNameTextView,
          authorRankingIconImageView, authorRankingTextView, communityThreeMoreImagesGroup,
          communityTwoImagesGroup, contentLeftThreeMoreImageView, contentLeftTwoImageView,
          contentRightBottomThreeMoreImageView, contentRightTopThreeMoreImageView,
          contentRightTwoImageView, contentSingleImageView, imagesWidthHeightRefView,
          likeReplyCountTextView, likeReplyIconImageView, likeReplyTouchView, profileImageView,
          rankingGroup, replyContentTextView, replyCreateTimeTextView, threeMoreImagesFilterView,
          threeMoreImagesTextView);
    }
    // The local reuses the label's name; Java keeps labels and variables in separate namespaces,
    // so they do not clash. getResourceName returns the full name in package:type/entry form,
    // which makes the message identify the exact ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that wants to handle an incomplete layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
