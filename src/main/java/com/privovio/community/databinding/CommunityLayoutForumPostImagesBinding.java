/*
 * Gives typed access to each view of the forum post layout with images, so callers never look
 * views up by id themselves. Either inflate method builds the tree from
 * R.layout.community_layout_forum_post_images and passes its root to bind. bind finds each
 * required child by id in a fixed order, binds the nested footer into its own binding object, and
 * hands everything to the constructor. The first lookup that comes back empty stops the search and
 * raises a NullPointerException naming that id. The root view is stored twice, as rootView and as
 * postContainerConstrainLayout.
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
 * All fields are final and set only in the constructor, so one binding stays tied to one view tree
 * for its whole life; showing different content means updating these views, not replacing the
 * references.
 */
public final class CommunityLayoutForumPostImagesBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts the given root to
   * ConstraintLayout, so a layout whose root is any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final ImageView authorRankingIconImageView;

  @NonNull
  public final TextView authorRankingTextView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * changing it shows or hides those views together.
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
  public final TextView contentTextView;

  /**
   * A Barrier takes its position from the edge of the views it references, so views constrained to
   * it move as those views grow or shrink.
   */
  @NonNull
  public final Barrier headerBottomBarrier;

  /**
   * Holds the footer's own binding, not a View, so footer children are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final CommunityLayoutForumPostFooterBinding imagesFooterInclude;

  @NonNull
  public final View imagesWidthHeightRefView;

  @NonNull
  public final ImageView moreActionImageView;

  @NonNull
  public final View moreActionTouchView;

  /**
   * A Guideline places an invisible line in the ConstraintLayout that other views can be
   * constrained to; it draws nothing.
   */
  @NonNull
  public final Guideline moreActionTouchViewStartGuideline;

  /**
   * The same object as rootView: bind casts the root instead of looking up a child, so both fields
   * refer to one view.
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
   * bind only finds this list; nothing here gives it an adapter or layout manager, so the caller
   * has to set both before it can show items.
   */
  @NonNull
  public final RecyclerView stockTagContainerRecyclerView;

  @NonNull
  public final View threeMoreImagesFilterView;

  @NonNull
  public final TextView threeMoreImagesTextView;

  /**
   * Stores the references as passed and checks nothing, since the NonNull annotations are not
   * enforced at run time; bind is the path that verifies every view exists first.
   */
  public CommunityLayoutForumPostImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorNameTextView, @NonNull ImageView authorRankingIconImageView,
      @NonNull TextView authorRankingTextView, @NonNull Group communityThreeMoreImagesGroup,
      @NonNull Group communityTwoImagesGroup, @NonNull ImageView contentLeftThreeMoreImageView,
      @NonNull ImageView contentLeftTwoImageView,
      @NonNull ImageView contentRightBottomThreeMoreImageView,
      @NonNull ImageView contentRightTopThreeMoreImageView,
      @NonNull ImageView contentRightTwoImageView, @NonNull ImageView contentSingleImageView,
      @NonNull TextView contentTextView, @NonNull Barrier headerBottomBarrier,
      @NonNull CommunityLayoutForumPostFooterBinding imagesFooterInclude,
      @NonNull View imagesWidthHeightRefView, @NonNull ImageView moreActionImageView,
      @NonNull View moreActionTouchView, @NonNull Guideline moreActionTouchViewStartGuideline,
      @NonNull ConstraintLayout postContainerConstrainLayout,
      @NonNull TextView postCreateTimeTextView, @NonNull ImageView profileImageView,
      @NonNull Group rankingGroup, @NonNull TextView readMoreTextView,
      @NonNull RecyclerView stockTagContainerRecyclerView, @NonNull View threeMoreImagesFilterView,
      @NonNull TextView threeMoreImagesTextView) {
    this.rootView = rootView;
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
    this.contentTextView = contentTextView;
    this.headerBottomBarrier = headerBottomBarrier;
    this.imagesFooterInclude = imagesFooterInclude;
    this.imagesWidthHeightRefView = imagesWidthHeightRefView;
    this.moreActionImageView = moreActionImageView;
    this.moreActionTouchView = moreActionTouchView;
    this.moreActionTouchViewStartGuideline = moreActionTouchViewStartGuideline;
    this.postContainerConstrainLayout = postContainerConstrainLayout;
    this.postCreateTimeTextView = postCreateTimeTextView;
    this.profileImageView = profileImageView;
    this.rankingGroup = rankingGroup;
    this.readMoreTextView = readMoreTextView;
    this.stockTagContainerRecyclerView = stockTagContainerRecyclerView;
    this.threeMoreImagesFilterView = threeMoreImagesFilterView;
    this.threeMoreImagesTextView = threeMoreImagesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params from the
   * root's layout attributes; they take effect only once the caller adds the root to a parent.
   */
  @NonNull
  public static CommunityLayoutForumPostImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when requested so that inflate returns the layout
    // root rather than the parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.community_layout_forum_post_images, parent, false);
    if (attachToParent) {
      // Adds the root by hand to honour attachToParent; if it is true and parent is null, this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The label doesn't shadow the later local of the same name, because labels and variables live
   * in separate namespaces. Every path out of the labelled block either returns a complete binding
   * or reaches the throw below.
   */
  @NonNull
  public static CommunityLayoutForumPostImagesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run one after another, and any empty result jumps past the return. For example, if
    // author_ranking_textView is absent, the first two lookups succeed, id becomes
    // R.id.author_ranking_textView, the check fails, and the exception names that id. Only the
    // first missing view is reported.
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

      id = R.id.images_footer_include;
      View imagesFooterInclude = ViewBindings.findChildViewById(rootView, id);
      if (imagesFooterInclude == null) {
        break missingId;
      }
      // The footer is bound as soon as it is found, so its own views are resolved before any of
      // the lookups below run.
      CommunityLayoutForumPostFooterBinding bindingImagesFooterInclude = CommunityLayoutForumPostFooterBinding.bind(imagesFooterInclude);

      id = R.id.images_width_height_ref_view;
      View imagesWidthHeightRefView = ViewBindings.findChildViewById(rootView, id);
      if (imagesWidthHeightRefView == null) {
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

      // This uses the root itself rather than a lookup, so id is left unchanged here; a root that
      // isn't a ConstraintLayout throws a ClassCastException before the remaining views are
      // checked.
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

      return new CommunityLayoutForumPostImagesBinding((ConstraintLayout) rootView,
          authorNameTextView, authorRankingIconImageView, authorRankingTextView,
          communityThreeMoreImagesGroup, communityTwoImagesGroup, contentLeftThreeMoreImageView,
          contentLeftTwoImageView, contentRightBottomThreeMoreImageView,
          contentRightTopThreeMoreImageView, contentRightTwoImageView, contentSingleImageView,
          contentTextView, headerBottomBarrier, bindingImagesFooterInclude,
          imagesWidthHeightRefView, moreActionImageView, moreActionTouchView,
          moreActionTouchViewStartGuideline, postContainerConstrainLayout, postCreateTimeTextView,
          profileImageView, rankingGroup, readMoreTextView, stockTagContainerRecyclerView,
          threeMoreImagesFilterView, threeMoreImagesTextView);
    }
    // id still holds the value set just before the failed check. getResourceName turns it into the
    // full "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
