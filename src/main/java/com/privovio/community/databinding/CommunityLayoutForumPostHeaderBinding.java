/*
 * Binds the forum post header layout, a ConstraintLayout root with ten required children: three
 * text views, three image views, a touch area, a guideline, a group and a recycler view. Either
 * inflate overload ends in bind. bind finds each child by id in declaration order and throws with
 * the resource name of the first one missing. The binding keeps these references in final fields
 * and holds no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutForumPostHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final ImageView authorRankingIconImageView;

  @NonNull
  public final TextView authorRankingTextView;

  @NonNull
  public final ImageView moreActionImageView;

  /**
   * Typed as a plain View, so any view class used for this id in the layout will bind; only its
   * presence is checked.
   */
  @NonNull
  public final View moreActionTouchView;

  /**
   * A Guideline is a ConstraintLayout helper that is itself a View, which is why findChildViewById
   * can return it like the other children.
   */
  @NonNull
  public final Guideline moreActionTouchViewStartGuideline;

  @NonNull
  public final TextView postCreateTimeTextView;

  @NonNull
  public final ImageView profileImageView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references in
   * the layout, so changing this one field can affect several views at once.
   */
  @NonNull
  public final Group rankingGroup;

  /**
   * This class sets no adapter on the recycler view; it shows items only once a caller provides
   * one.
   */
  @NonNull
  public final RecyclerView stockTagContainerRecyclerView;

  public CommunityLayoutForumPostHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorNameTextView, @NonNull ImageView authorRankingIconImageView,
      @NonNull TextView authorRankingTextView, @NonNull ImageView moreActionImageView,
      @NonNull View moreActionTouchView, @NonNull Guideline moreActionTouchViewStartGuideline,
      @NonNull TextView postCreateTimeTextView, @NonNull ImageView profileImageView,
      @NonNull Group rankingGroup, @NonNull RecyclerView stockTagContainerRecyclerView) {
    this.rootView = rootView;
    this.authorNameTextView = authorNameTextView;
    this.authorRankingIconImageView = authorRankingIconImageView;
    this.authorRankingTextView = authorRankingTextView;
    this.moreActionImageView = moreActionImageView;
    this.moreActionTouchView = moreActionTouchView;
    this.moreActionTouchViewStartGuideline = moreActionTouchViewStartGuideline;
    this.postCreateTimeTextView = postCreateTimeTextView;
    this.profileImageView = profileImageView;
    this.rankingGroup = rankingGroup;
    this.stockTagContainerRecyclerView = stockTagContainerRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutForumPostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the header root that bind expects. A given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.community_layout_forum_post_header, parent, false);
    // When attachToParent is true the parent must not be null, as the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumPostHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks out here with id naming that view, so the constructor
    // is skipped and only the first missing view is reported.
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

      id = R.id.more_action_imageView;
      ImageView moreActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreActionImageView == null) {
        break missingId;
      }

      id = R.id.more_action_touch_view;
      View moreActionTouchView = ViewBindings.findChildViewById(rootView, id);
      if (moreActionTouchView == null) {
        break missingId;
      }

      // Because lookups run in order, a layout missing both this guideline and ranking_group fails
      // here first, and ranking_group is never checked.
      id = R.id.more_action_touchView_start_guideline;
      Guideline moreActionTouchViewStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (moreActionTouchViewStartGuideline == null) {
        break missingId;
      }

      id = R.id.post_createTime_textView;
      TextView postCreateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (postCreateTimeTextView == null) {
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

      id = R.id.stockTag_container_recyclerView;
      RecyclerView stockTagContainerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagContainerRecyclerView == null) {
        break missingId;
      }

      // All ten children were found. The cast still requires the layout's root element to be a
      // ConstraintLayout, otherwise a ClassCastException follows.
      return new CommunityLayoutForumPostHeaderBinding((ConstraintLayout) rootView,
          authorNameTextView, authorRankingIconImageView, authorRankingTextView, moreActionImageView,
          moreActionTouchView, moreActionTouchViewStartGuideline, postCreateTimeTextView,
          profileImageView, rankingGroup, stockTagContainerRecyclerView);
    }
    // getResourceName turns the integer id left by the failed check into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
