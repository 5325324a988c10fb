/*
 * Turns the inflated forum article card layout into an object holding typed references to its
 * views, so callers reach each child through a field instead of repeated lookups. Both inflate
 * overloads build the view tree from the layout resource, optionally add it to a parent, and pass
 * the root to bind. bind looks up every required child by id in a fixed order. When all are
 * present it passes them to the constructor, which stores them in final fields. The first absent
 * id ends the lookup and is reported in a thrown exception.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.forum.MultipleImageView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * bind builds an instance only after every required child has been found, so a binding made that
 * way holds no null field. The references are fixed for the life of the binding and are not
 * refreshed if the view tree changes later.
 */
public final class ForumLayoutViewHolderArticleTextBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to CardView, so binding a layout whose
   * root is another type fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView authRankingTextView;

  @NonNull
  public final AppCompatTextView authorNameTextView;

  /**
   * Barrier is a ConstraintLayout helper, yet bind still treats it as required, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierAuthorInfo;

  /**
   * Typed as the app's MultipleImageView, so the view at this id must be that class or a subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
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

  @NonNull
  public final View likeAndReplyBoundaryView;

  @NonNull
  public final ConstraintLayout likeAndReplyConstraintLayout;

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
  public final View managerReplyBoundaryView;

  @NonNull
  public final AppCompatImageView moreImageView;

  /**
   * Not a separate child: bind fills this with the same root object as rootView, so both fields
   * refer to one CardView.
   */
  @NonNull
  public final CardView postContainerCardView;

  @NonNull
  public final AppCompatTextView readMoreTextView;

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

  @NonNull
  public final AppCompatImageView replyHeadImageView;

  /**
   * Like replyRecyclerView, this is only located here; the binding sets no adapter or layout
   * manager on either list.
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
  public final AppCompatImageView uploadImageView;

  public ForumLayoutViewHolderArticleTextBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView authRankingTextView, @NonNull AppCompatTextView authorNameTextView,
      @NonNull Barrier barrierAuthorInfo, @NonNull MultipleImageView contentMutableImageView,
      @NonNull AppCompatTextView contentTextView, @NonNull AppCompatTextView createTimeTextview,
      @NonNull ConstraintLayout forumContentConstraintLayout, @NonNull ImageView headImageView,
      @NonNull AppCompatEditText inputReplyEditText, @NonNull View likeAndReplyBoundaryView,
      @NonNull ConstraintLayout likeAndReplyConstraintLayout,
      @NonNull FrameLayout likeButtonFrameLayout, @NonNull AppCompatTextView likeButtonTextView,
      @NonNull AppCompatImageView likeCountImageView, @NonNull AppCompatTextView likeCountTextView,
      @NonNull AppCompatImageView likeImageView, @NonNull View managerReplyBoundaryView,
      @NonNull AppCompatImageView moreImageView, @NonNull CardView postContainerCardView,
      @NonNull AppCompatTextView readMoreTextView,
      @NonNull ConstraintLayout replyAndLikeCountConstraintLayout,
      @NonNull ConstraintLayout replyArticleConstraintLayout,
      @NonNull FrameLayout replyButtonFrameLayout, @NonNull AppCompatImageView replyButtonImageView,
      @NonNull AppCompatTextView replyButtonTextView, @NonNull AppCompatTextView replyCountTextView,
      @NonNull AppCompatImageView replyHeadImageView,
      @NonNull RecyclerView replyImagesPreviewRecyclerView,
      @NonNull RecyclerView replyRecyclerView, @NonNull AppCompatImageView sendImageView,
      @NonNull AppCompatImageView smileButtonImageView,
      @NonNull FlexboxLayout stockTagsFlexboxLayout, @NonNull AppCompatImageView uploadImageView) {
    this.rootView = rootView;
    this.authRankingTextView = authRankingTextView;
    this.authorNameTextView = authorNameTextView;
    this.barrierAuthorInfo = barrierAuthorInfo;
    this.contentMutableImageView = contentMutableImageView;
    this.contentTextView = contentTextView;
    this.createTimeTextview = createTimeTextview;
    this.forumContentConstraintLayout = forumContentConstraintLayout;
    this.headImageView = headImageView;
    this.inputReplyEditText = inputReplyEditText;
    this.likeAndReplyBoundaryView = likeAndReplyBoundaryView;
    this.likeAndReplyConstraintLayout = likeAndReplyConstraintLayout;
    this.likeButtonFrameLayout = likeButtonFrameLayout;
    this.likeButtonTextView = likeButtonTextView;
    this.likeCountImageView = likeCountImageView;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.managerReplyBoundaryView = managerReplyBoundaryView;
    this.moreImageView = moreImageView;
    this.postContainerCardView = postContainerCardView;
    this.readMoreTextView = readMoreTextView;
    this.replyAndLikeCountConstraintLayout = replyAndLikeCountConstraintLayout;
    this.replyArticleConstraintLayout = replyArticleConstraintLayout;
    this.replyButtonFrameLayout = replyButtonFrameLayout;
    this.replyButtonImageView = replyButtonImageView;
    this.replyButtonTextView = replyButtonTextView;
    this.replyCountTextView = replyCountTextView;
    this.replyHeadImageView = replyHeadImageView;
    this.replyImagesPreviewRecyclerView = replyImagesPreviewRecyclerView;
    this.replyRecyclerView = replyRecyclerView;
    this.sendImageView = sendImageView;
    this.smileButtonImageView = smileButtonImageView;
    this.stockTagsFlexboxLayout = stockTagsFlexboxLayout;
    this.uploadImageView = uploadImageView;
  }

  /**
   * Narrows the interface's View return type to CardView, so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and nothing is attached;
   * the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ForumLayoutViewHolderArticleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params to the inflated root. Attaching is done separately
   * by addView when attachToParent is true, and that case needs a non-null parent because addView
   * is called on it.
   */
  @NonNull
  public static ForumLayoutViewHolderArticleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than the parent, and bind
    // needs that root to find the children.
    View root = inflater.inflate(R.layout.forum_layout_view_holder_article_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing a required child surfaces as the same
    // exception from bind.
    return bind(root);
  }

  /**
   * Checks each required id in the order written below. id always holds the id currently being
   * checked, so when a lookup returns null, the break leaves it set to the missing view's id.
   * Works on a root created by any means, as long as it is a CardView containing every id.
   */
  @NonNull
  public static ForumLayoutViewHolderArticleTextBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so it can be reported.
    int id;
    // The labelled block is a single exit for every failed lookup. A full pass returns from inside
    // it, so the code after the block runs only when a break fired.
    missingId: {
      // Example: if this first id were absent, id keeps this value, the block is left at once, and
      // no later id is checked. The message then names this view even if others are missing too.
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

      id = R.id.like_and_reply_constraintLayout;
      ConstraintLayout likeAndReplyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeAndReplyConstraintLayout == null) {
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

      id = R.id.manager_reply_boundary_view;
      View managerReplyBoundaryView = ViewBindings.findChildViewById(rootView, id);
      if (managerReplyBoundaryView == null) {
        break missingId;
      }

      id = R.id.more_imageView;
      AppCompatImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      // The root itself serves as the post container card, so it needs no lookup or null check. A
      // non-CardView root throws ClassCastException here, after the earlier children have already
      // been found.
      CardView postContainerCardView = (CardView) rootView;

      id = R.id.read_more_textView;
      AppCompatTextView readMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextView == null) {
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

      id = R.id.reply_head_imageView;
      AppCompatImageView replyHeadImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyHeadImageView == null) {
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

      id = R.id.upload_imageView;
      AppCompatImageView uploadImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView repeats the one made for
      // postContainerCardView, so the first argument and postContainerCardView are the same
      // object.
      return new ForumLayoutViewHolderArticleTextBinding((CardView) rootView, authRankingTextView,
          authorNameTextView, barrierAuthorInfo, contentMutableImageView, contentTextView,
          createTimeTextview, forumContentConstraintLayout, headImageView, inputReplyEditText,
          likeAndReplyBoundaryView, likeAndReplyConstraintLayout, likeButtonFrameLayout,
          likeButtonTextView, likeCountImageView, likeCountTextView, likeImageView,
          managerReplyBoundaryView, moreImageView, postContainerCardView, readMoreTextView,
          replyAndLikeCountConstraintLayout, replyArticleConstraintLayout, replyButtonFrameLayout,
          replyButtonImageView, replyButtonTextView, replyCountTextView, replyHeadImageView,
          replyImagesPreviewRecyclerView, replyRecyclerView, sendImageView, smileButtonImageView,
          stockTagsFlexboxLayout, uploadImageView);
    }
    // Converts the numeric id into its resource name so the message names the view.
    // getResourceName throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
