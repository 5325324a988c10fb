/*
 * Wraps the inflated video forum-post layout and exposes each of its named child views as a final
 * field, so callers reach them without repeated lookups. Both inflate overloads inflate the layout
 * resource and hand its root to bind. bind finds every required child, binds the included footer
 * through that footer's own binding class, and passes everything to the constructor. bind fails at
 * once with a NullPointerException naming the first child it cannot find, so a layout edit that
 * drops or renames a listed id shows up at bind time rather than at first use. The root must be a
 * ConstraintLayout, since bind casts it.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutForumPostVideoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and postContainerConstrainLayout holds this
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final ImageView authorRankingIconImageView;

  @NonNull
  public final TextView authorRankingTextView;

  @NonNull
  public final TextView contentTextView;

  /**
   * A ConstraintLayout Barrier is a helper placed from the views it references, and it draws
   * nothing of its own.
   */
  @NonNull
  public final Barrier headerBottomBarrier;

  /**
   * Holds the footer binding built from the view found under image_footer_include, not that view
   * itself, so footer children are reached through this object's own fields.
   */
  @NonNull
  public final CommunityLayoutForumPostFooterBinding imageFooterInclude;

  /**
   * 更多 ( 三個點 )
   */
  @NonNull
  public final ImageView moreActionImageView;

  /**
   * 更多 ( 三個點 ) 觸碰區塊
   */
  @NonNull
  public final View moreActionTouchView;

  /**
   * 更多 touch view 的開始位置 guideline
   */
  @NonNull
  public final Guideline moreActionTouchViewStartGuideline;

  /**
   * 貼文等內容包起來的 constraintLayout
   */
  @NonNull
  public final ConstraintLayout postContainerConstrainLayout;

  @NonNull
  public final TextView postCreateTimeTextView;

  @NonNull
  public final ImageView profileImageView;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to the views it references in the
   * layout rather than to a view of its own.
   */
  @NonNull
  public final Group rankingGroup;

  /**
   * 展開貼文
   */
  @NonNull
  public final TextView readMoreTextView;

  /**
   * 標籤股票
   */
  @NonNull
  public final RecyclerView stockTagContainerRecyclerView;

  @NonNull
  public final ProgressBar videoLoadingProgressBar;

  /**
   * 影片 ( 含封面) 播放顯示處
   */
  @NonNull
  public final FrameLayout videoPlayContainerFrameLayout;

  @NonNull
  public final ImageView videoThumbnailImageView;

  /**
   * Stores the views as given, with no checks; bind is the path that ensures each one is non-null
   * and was found under the root.
   */
  public CommunityLayoutForumPostVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorNameTextView, @NonNull ImageView authorRankingIconImageView,
      @NonNull TextView authorRankingTextView, @NonNull TextView contentTextView,
      @NonNull Barrier headerBottomBarrier,
      @NonNull CommunityLayoutForumPostFooterBinding imageFooterInclude,
      @NonNull ImageView moreActionImageView, @NonNull View moreActionTouchView,
      @NonNull Guideline moreActionTouchViewStartGuideline,
      @NonNull ConstraintLayout postContainerConstrainLayout,
      @NonNull TextView postCreateTimeTextView, @NonNull ImageView profileImageView,
      @NonNull Group rankingGroup, @NonNull TextView readMoreTextView,
      @NonNull RecyclerView stockTagContainerRecyclerView,
      @NonNull ProgressBar videoLoadingProgressBar,
      @NonNull FrameLayout videoPlayContainerFrameLayout,
      @NonNull ImageView videoThumbnailImageView) {
    this.rootView = rootView;
    this.authorNameTextView = authorNameTextView;
    this.authorRankingIconImageView = authorRankingIconImageView;
    this.authorRankingTextView = authorRankingTextView;
    this.contentTextView = contentTextView;
    this.headerBottomBarrier = headerBottomBarrier;
    this.imageFooterInclude = imageFooterInclude;
    this.moreActionImageView = moreActionImageView;
    this.moreActionTouchView = moreActionTouchView;
    this.moreActionTouchViewStartGuideline = moreActionTouchViewStartGuideline;
    this.postContainerConstrainLayout = postContainerConstrainLayout;
    this.postCreateTimeTextView = postCreateTimeTextView;
    this.profileImageView = profileImageView;
    this.rankingGroup = rankingGroup;
    this.readMoreTextView = readMoreTextView;
    this.stockTagContainerRecyclerView = stockTagContainerRecyclerView;
    this.videoLoadingProgressBar = videoLoadingProgressBar;
    this.videoPlayContainerFrameLayout = videoPlayContainerFrameLayout;
    this.videoThumbnailImageView = videoThumbnailImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static CommunityLayoutForumPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; attaching is left
    // to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.community_layout_forum_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumPostVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    // Example: if the layout lacks only ranking_group, the first eleven lookups succeed, id is
    // left at R.id.ranking_group when the break fires, and the exception message names that entry.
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

      id = R.id.content_text_view;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.header_bottom_barrier;
      Barrier headerBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomBarrier == null) {
        break missingId;
      }

      id = R.id.image_footer_include;
      View imageFooterInclude = ViewBindings.findChildViewById(rootView, id);
      if (imageFooterInclude == null) {
        break missingId;
      }
      // Runs only after the include view was found, so a missing include is reported here under
      // image_footer_include, while lookups inside the footer are left to that class's bind.
      CommunityLayoutForumPostFooterBinding binding_imageFooterInclude = CommunityLayoutForumPostFooterBinding.bind(imageFooterInclude);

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

      id = R.id.more_action_touchView_start_guideline;
      Guideline moreActionTouchViewStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (moreActionTouchViewStartGuideline == null) {
        break missingId;
      }

      // No lookup is made: the post container is the root itself, cast to ConstraintLayout, so it
      // can never be missing and it is the same object as rootView. A root of another type throws
      // ClassCastException here, before the remaining lookups.
      ConstraintLayout postContainerConstrainLayout = (ConstraintLayout) rootView;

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

      id = R.id.read_more_textView;
      TextView readMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextView == null) {
        break missingId;
      }

      id = R.id.stockTag_container_recyclerView;
      RecyclerView stockTagContainerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagContainerRecyclerView == null) {
        break missingId;
      }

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

      // The root is cast again for the rootView field, so the same instance is passed twice, once
      // as rootView and once as the post container.
      return new CommunityLayoutForumPostVideoBinding((ConstraintLayout) rootView,
          authorNameTextView, authorRankingIconImageView, authorRankingTextView, contentTextView,
          headerBottomBarrier, binding_imageFooterInclude, moreActionImageView, moreActionTouchView,
          moreActionTouchViewStartGuideline, postContainerConstrainLayout, postCreateTimeTextView,
          profileImageView, rankingGroup, readMoreTextView, stockTagContainerRecyclerView,
          videoLoadingProgressBar, videoPlayContainerFrameLayout, videoThumbnailImageView);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
