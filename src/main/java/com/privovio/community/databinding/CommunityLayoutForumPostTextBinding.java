/*
 * Gives typed access to each view of the text-only forum post layout, so callers never look views
 * up by id themselves. Either inflate method builds the tree from
 * R.layout.community_layout_forum_post_text and passes its root to bind. bind finds each required
 * child by id in a fixed order, binds the footer last into its own binding, and hands everything
 * to the constructor. The first missing view stops the search and raises a NullPointerException
 * naming its id. The root is stored both as rootView and as postContainerConstrainLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

/**
 * Fields are final and set once in the constructor, so the binding stays tied to the one view tree
 * it was built from.
 */
public final class CommunityLayoutForumPostTextBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts it to ConstraintLayout, so
   * any other root type fails with a ClassCastException.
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

  @NonNull
  public final Barrier headerBottomBarrier;

  @NonNull
  public final ImageView moreActionImageView;

  @NonNull
  public final View moreActionTouchView;

  @NonNull
  public final Guideline moreActionTouchViewStartGuideline;

  /**
   * The same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout postContainerConstrainLayout;

  @NonNull
  public final TextView postCreateTimeTextView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final Group rankingGroup;

  @NonNull
  public final TextView readMoreTextView;

  /**
   * bind only finds this list; the caller must give it an adapter and a layout manager before it
   * shows items.
   */
  @NonNull
  public final RecyclerView stockTagContainerRecyclerView;

  /**
   * Holds the footer's own binding rather than a View; footer children are reached through it.
   */
  @NonNull
  public final CommunityLayoutForumPostFooterBinding textFooterInclude;

  /**
   * Stores references without checking them; the NonNull annotations aren't enforced at run time,
   * so bind is the path that ensures every view exists.
   */
  public CommunityLayoutForumPostTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorNameTextView, @NonNull ImageView authorRankingIconImageView,
      @NonNull TextView authorRankingTextView, @NonNull TextView contentTextView,
      @NonNull Barrier headerBottomBarrier, @NonNull ImageView moreActionImageView,
      @NonNull View moreActionTouchView, @NonNull Guideline moreActionTouchViewStartGuideline,
      @NonNull ConstraintLayout postContainerConstrainLayout,
      @NonNull TextView postCreateTimeTextView, @NonNull ImageView profileImageView,
      @NonNull Group rankingGroup, @NonNull TextView readMoreTextView,
      @NonNull RecyclerView stockTagContainerRecyclerView,
      @NonNull CommunityLayoutForumPostFooterBinding textFooterInclude) {
    this.rootView = rootView;
    this.authorNameTextView = authorNameTextView;
    this.authorRankingIconImageView = authorRankingIconImageView;
    this.authorRankingTextView = authorRankingTextView;
    this.contentTextView = contentTextView;
    this.headerBottomBarrier = headerBottomBarrier;
    this.moreActionImageView = moreActionImageView;
    this.moreActionTouchView = moreActionTouchView;
    this.moreActionTouchViewStartGuideline = moreActionTouchViewStartGuideline;
    this.postContainerConstrainLayout = postContainerConstrainLayout;
    this.postCreateTimeTextView = postCreateTimeTextView;
    this.profileImageView = profileImageView;
    this.rankingGroup = rankingGroup;
    this.readMoreTextView = readMoreTextView;
    this.stockTagContainerRecyclerView = stockTagContainerRecyclerView;
    this.textFooterInclude = textFooterInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutForumPostTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout root itself; the parent
    // only supplies layout params, and with a null parent the root's layout attributes wait until
    // it is added somewhere.
    View root = inflater.inflate(R.layout.community_layout_forum_post_text, parent, false);
    if (attachToParent) {
      // Attaches by hand when requested; a true flag with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumPostTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each empty lookup jumps straight to the throw with id still set to the failing view. For
    // example, if read_more_textView is missing, the twelve lookups before it succeed and only
    // that id is reported.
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

      // Uses the root itself, not a lookup, so id is left unchanged; a root of another type throws
      // a ClassCastException before the views after it are checked.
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

      id = R.id.text_footer_include;
      View textFooterInclude = ViewBindings.findChildViewById(rootView, id);
      if (textFooterInclude == null) {
        break missingId;
      }
      // The footer is looked up and bound last, so every other view of this layout has already
      // been found by the time the footer's own views are resolved.
      CommunityLayoutForumPostFooterBinding bindingTextFooterInclude = CommunityLayoutForumPostFooterBinding.bind(textFooterInclude);

      return new CommunityLayoutForumPostTextBinding((ConstraintLayout) rootView, authorNameTextView,
          authorRankingIconImageView, authorRankingTextView, contentTextView, headerBottomBarrier,
          moreActionImageView, moreActionTouchView, moreActionTouchViewStartGuideline,
          postContainerConstrainLayout, postCreateTimeTextView, profileImageView, rankingGroup,
          readMoreTextView, stockTagContainerRecyclerView, bindingTextFooterInclude);
    }
    // getResourceName turns the failed id into its full "package:type/entry" name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
