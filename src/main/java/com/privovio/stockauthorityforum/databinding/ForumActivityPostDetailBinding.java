/*
 * Holds typed references to thirty-three named child views of the forum_activity_post_detail
 * layout, so callers use fields instead of repeated lookups. A caller gets an instance from
 * inflate, which inflates that layout and hands its top view to bind, or by calling bind directly
 * on a view that already holds the layout. bind looks each child up by id in a fixed order and
 * builds the object only when all are found; otherwise it throws and names the first id it could
 * not find. Once built, the instance only keeps these references, and getRoot returns the top
 * ConstraintLayout.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.forum.MultipleImageView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root view
 * through getRoot.
 */
public final class ForumActivityPostDetailBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to ConstraintLayout; getRoot returns this same object, and
   * it is the view a caller places on screen or in a parent.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final CoordinatorLayout articleDetailCoordinatorLayout;

  @NonNull
  public final AppCompatTextView authRankingTextView;

  @NonNull
  public final AppCompatTextView authorNameTextView;

  @NonNull
  public final ImageView backImageView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing, yet bind
   * still requires it to be found, like the visible views.
   */
  @NonNull
  public final Barrier barrierAuthorInfo;

  @NonNull
  public final MultipleImageView contentMutableImageView;

  @NonNull
  public final AppCompatTextView contentTextView;

  @NonNull
  public final AppCompatTextView createTimeTextview;

  @NonNull
  public final ConstraintLayout forumContentConstraintLayout;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final AppCompatEditText inputReplyEditText;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup; only its id has to
   * match.
   */
  @NonNull
  public final View likeAndReplyBoundaryView;

  @NonNull
  public final FrameLayout likeButtonFrameLayout;

  @NonNull
  public final AppCompatTextView likeButtonTextView;

  @NonNull
  public final AppCompatImageView likeCountImageView;

  @NonNull
  public final AppCompatTextView likeCountTextView;

  @NonNull
  public final AppCompatImageView likeImageView;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final AppCompatTextView noReplyTextView;

  @NonNull
  public final CardView postContainerCardView;

  @NonNull
  public final ConstraintLayout replyAndLikeCountConstraintLayout;

  @NonNull
  public final ConstraintLayout replyArticleConstraintLayout;

  @NonNull
  public final FrameLayout replyButtonFrameLayout;

  @NonNull
  public final AppCompatImageView replyButtonImageView;

  @NonNull
  public final AppCompatTextView replyButtonTextView;

  @NonNull
  public final AppCompatTextView replyCountTextView;

  /**
   * Neither RecyclerView gets an adapter or layout manager here, so the code using this binding
   * must set both before any list can show items.
   */
  @NonNull
  public final RecyclerView replyImagesPreviewRecyclerView;

  @NonNull
  public final RecyclerView replyRecyclerView;

  @NonNull
  public final AppCompatImageView sendImageView;

  @NonNull
  public final AppCompatImageView smileButtonImageView;

  @NonNull
  public final FlexboxLayout stockTagsFlexboxLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView uploadImageView;

  public ForumActivityPostDetailBinding(@NonNull ConstraintLayout rootConstraintLayout,
      @NonNull CoordinatorLayout articleDetailCoordinatorLayout,
      @NonNull AppCompatTextView authRankingTextView, @NonNull AppCompatTextView authorNameTextView,
      @NonNull ImageView backImageView, @NonNull Barrier barrierAuthorInfo,
      @NonNull MultipleImageView contentMutableImageView, @NonNull AppCompatTextView contentTextView,
      @NonNull AppCompatTextView createTimeTextview,
      @NonNull ConstraintLayout forumContentConstraintLayout, @NonNull ImageView headImageView,
      @NonNull AppCompatEditText inputReplyEditText, @NonNull View likeAndReplyBoundaryView,
      @NonNull FrameLayout likeButtonFrameLayout, @NonNull AppCompatTextView likeButtonTextView,
      @NonNull AppCompatImageView likeCountImageView, @NonNull AppCompatTextView likeCountTextView,
      @NonNull AppCompatImageView likeImageView, @NonNull ImageView moreImageView,
      @NonNull AppCompatTextView noReplyTextView, @NonNull CardView postContainerCardView,
      @NonNull ConstraintLayout replyAndLikeCountConstraintLayout,
      @NonNull ConstraintLayout replyArticleConstraintLayout,
      @NonNull FrameLayout replyButtonFrameLayout,
      @NonNull AppCompatImageView replyButtonImageView,
      @NonNull AppCompatTextView replyButtonTextView, @NonNull AppCompatTextView replyCountTextView,
      @NonNull RecyclerView replyImagesPreviewRecyclerView,
      @NonNull RecyclerView replyRecyclerView, @NonNull AppCompatImageView sendImageView,
      @NonNull AppCompatImageView smileButtonImageView,
      @NonNull FlexboxLayout stockTagsFlexboxLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView uploadImageView) {
    this.rootConstraintLayout = rootConstraintLayout;
    this.articleDetailCoordinatorLayout = articleDetailCoordinatorLayout;
    this.authRankingTextView = authRankingTextView;
    this.authorNameTextView = authorNameTextView;
    this.backImageView = backImageView;
    this.barrierAuthorInfo = barrierAuthorInfo;
    this.contentMutableImageView = contentMutableImageView;
    this.contentTextView = contentTextView;
    this.createTimeTextview = createTimeTextview;
    this.forumContentConstraintLayout = forumContentConstraintLayout;
    this.headImageView = headImageView;
    this.inputReplyEditText = inputReplyEditText;
    this.likeAndReplyBoundaryView = likeAndReplyBoundaryView;
    this.likeButtonFrameLayout = likeButtonFrameLayout;
    this.likeButtonTextView = likeButtonTextView;
    this.likeCountImageView = likeCountImageView;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.moreImageView = moreImageView;
    this.noReplyTextView = noReplyTextView;
    this.postContainerCardView = postContainerCardView;
    this.replyAndLikeCountConstraintLayout = replyAndLikeCountConstraintLayout;
    this.replyArticleConstraintLayout = replyArticleConstraintLayout;
    this.replyButtonFrameLayout = replyButtonFrameLayout;
    this.replyButtonImageView = replyButtonImageView;
    this.replyButtonTextView = replyButtonTextView;
    this.replyCountTextView = replyCountTextView;
    this.replyImagesPreviewRecyclerView = replyImagesPreviewRecyclerView;
    this.replyRecyclerView = replyRecyclerView;
    this.sendImageView = sendImageView;
    this.smileButtonImageView = smileButtonImageView;
    this.stockTagsFlexboxLayout = stockTagsFlexboxLayout;
    this.toolbar = toolbar;
    this.uploadImageView = uploadImageView;
  }

  /**
   * Returns the same instance stored in rootConstraintLayout, so the view passed to bind and the
   * result of getRoot() are one object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  /**
   * Inflates with no parent and without attaching, so layout params on the layout's top view that
   * need a parent are not applied. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ForumActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so the top view gets layout params suited to that parent,
   * and always with attach set to false. It adds the view by hand afterwards when attachToParent
   * is true, so parent must not be null in that case, because addView is called on it.
   */
  @NonNull
  public static ForumActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_activity_post_detail, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's own top view. If the
    // inflater attached it instead, inflate would return the parent, and bind would be handed the
    // wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view with ViewBindings.findChildViewById under rootView in field order, keeping
   * the current id in id. Each result is assigned to a typed local, so a view of the wrong class
   * fails with ClassCastException instead of yielding null. If every lookup succeeds the block
   * returns the binding; a null result breaks out to the throw below.
   */
  @NonNull
  public static ForumActivityPostDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump to the error path with a single break, without
    // nesting the thirty-three checks.
    missingId: {
      // For example, if this view and the nine after it are found but input_reply_editText is
      // missing, id is R.id.input_reply_editText at the break, and the error message names that
      // entry.
      id = R.id.article_detail_coordinatorLayout;
      CoordinatorLayout articleDetailCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.auth_ranking_textView;
      AppCompatTextView authRankingTextView = ViewBindings.findChildViewById(rootView, id);
      if (authRankingTextView == null) {
        break missingId;
      }

      id = R.id.author_name_textView;
      AppCompatTextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.barrier_authorInfo;
      Barrier barrierAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierAuthorInfo == null) {
        break missingId;
      }

      id = R.id.content_mutableImageView;
      MultipleImageView contentMutableImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentMutableImageView == null) {
        break missingId;
      }

      id = R.id.content_textView;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.create_time_textview;
      AppCompatTextView createTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTextview == null) {
        break missingId;
      }

      id = R.id.forum_content_constraintLayout;
      ConstraintLayout forumContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.head_imageView;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.input_reply_editText;
      AppCompatEditText inputReplyEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputReplyEditText == null) {
        break missingId;
      }

      id = R.id.like_and_reply_boundary_View;
      View likeAndReplyBoundaryView = ViewBindings.findChildViewById(rootView, id);
      if (likeAndReplyBoundaryView == null) {
        break missingId;
      }

      id = R.id.like_button_frameLayout;
      FrameLayout likeButtonFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonFrameLayout == null) {
        break missingId;
      }

      id = R.id.like_button_textView;
      AppCompatTextView likeButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonTextView == null) {
        break missingId;
      }

      id = R.id.like_count_imageView;
      AppCompatImageView likeCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountImageView == null) {
        break missingId;
      }

      id = R.id.like_count_textView;
      AppCompatTextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.like_imageView;
      AppCompatImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.more_imageView;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.no_reply_textView;
      AppCompatTextView noReplyTextView = ViewBindings.findChildViewById(rootView, id);
      if (noReplyTextView == null) {
        break missingId;
      }

      id = R.id.post_container_cardView;
      CardView postContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (postContainerCardView == null) {
        break missingId;
      }

      id = R.id.reply_and_like_count_constraintLayout;
      ConstraintLayout replyAndLikeCountConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyAndLikeCountConstraintLayout == null) {
        break missingId;
      }

      id = R.id.reply_article_constraintLayout;
      ConstraintLayout replyArticleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyArticleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.reply_button_frameLayout;
      FrameLayout replyButtonFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyButtonFrameLayout == null) {
        break missingId;
      }

      id = R.id.reply_button_imageView;
      AppCompatImageView replyButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyButtonImageView == null) {
        break missingId;
      }

      id = R.id.reply_button_textView;
      AppCompatTextView replyButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyButtonTextView == null) {
        break missingId;
      }

      id = R.id.reply_count_textView;
      AppCompatTextView replyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_images_preview_recyclerView;
      RecyclerView replyImagesPreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (replyImagesPreviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.reply_recyclerView;
      RecyclerView replyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (replyRecyclerView == null) {
        break missingId;
      }

      id = R.id.send_imageView;
      AppCompatImageView sendImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendImageView == null) {
        break missingId;
      }

      id = R.id.smile_button_imageView;
      AppCompatImageView smileButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (smileButtonImageView == null) {
        break missingId;
      }

      id = R.id.stock_tags_flexboxLayout;
      FlexboxLayout stockTagsFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockTagsFlexboxLayout == null) {
        break missingId;
      }

      // The lookup searches only under rootView, so a view with this id elsewhere in the window is
      // not picked up.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_imageView;
      AppCompatImageView uploadImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageView == null) {
        break missingId;
      }

      // Reached only when all thirty-three locals are non-null. rootView is cast without a check,
      // so a root that is not a ConstraintLayout throws ClassCastException here even after every
      // child was found.
      return new ForumActivityPostDetailBinding((ConstraintLayout) rootView,
          articleDetailCoordinatorLayout, authRankingTextView, authorNameTextView, backImageView,
          barrierAuthorInfo, contentMutableImageView, contentTextView, createTimeTextview,
          forumContentConstraintLayout, headImageView, inputReplyEditText, likeAndReplyBoundaryView,
          likeButtonFrameLayout, likeButtonTextView, likeCountImageView, likeCountTextView,
          likeImageView, moreImageView, noReplyTextView, postContainerCardView,
          replyAndLikeCountConstraintLayout, replyArticleConstraintLayout,
          replyButtonFrameLayout, replyButtonImageView, replyButtonTextView, replyCountTextView,
          replyImagesPreviewRecyclerView, replyRecyclerView, sendImageView, smileButtonImageView,
          stockTagsFlexboxLayout, toolbar, uploadImageView);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, so
    // the message can be read. This line is reached only through a break, so id always holds the
    // id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a partly filled binding. Only
    // the first missing view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
