/*
 * Binds the forum page header container layout to typed fields. It holds an announcement group
 * with an icon, a text and a next image, and a post-writing group with a profile image, a hint
 * icon and a hint text in nested ConstraintLayouts. It also holds a ForumPromotionRecyclerView.
 * inflate loads community_layout_forum_page_header_container and passes the root to bind, which
 * resolves ten descendants by id and only then builds the binding through the constructor. The
 * fields are final and set once, so a binding always refers to the same view instances.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;
import com.privovio.community.page.forum.promotion.ForumPromotionRecyclerView;

public final class CommunityLayoutForumPageHeaderContainerBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView communityHeaderAnnouncementImageView;

  @NonNull
  public final ImageView communityHeaderAnnouncementNextImageView;

  @NonNull
  public final TextView communityHeaderAnnouncementTextView;

  /**
   * Post-writing ConstraintLayout. The profile image, the hint views and the inner text
   * ConstraintLayout each have their own field and lookup, not reached through this one.
   */
  @NonNull
  public final ConstraintLayout communityHeaderPostWriteConstraintLayout;

  @NonNull
  public final ImageView communityHeaderPostWriteHintImageView;

  @NonNull
  public final TextView communityHeaderPostWriteHintTextView;

  @NonNull
  public final ImageView communityHeaderPostWriteProfileImageView;

  @NonNull
  public final ConstraintLayout communityHeaderPostWriteTextConstraintLayout;

  @NonNull
  public final ForumPromotionRecyclerView communityHeaderPromotionRecyclerView;

  @NonNull
  public final ConstraintLayout communityPromotionHeaderAnnouncementConstrainLayout;

  /**
   * Only stores references; bind is the one caller shown, and it passes only views it has already
   * null-checked.
   */
  public CommunityLayoutForumPageHeaderContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView communityHeaderAnnouncementImageView,
      @NonNull ImageView communityHeaderAnnouncementNextImageView,
      @NonNull TextView communityHeaderAnnouncementTextView,
      @NonNull ConstraintLayout communityHeaderPostWriteConstraintLayout,
      @NonNull ImageView communityHeaderPostWriteHintImageView,
      @NonNull TextView communityHeaderPostWriteHintTextView,
      @NonNull ImageView communityHeaderPostWriteProfileImageView,
      @NonNull ConstraintLayout communityHeaderPostWriteTextConstraintLayout,
      @NonNull ForumPromotionRecyclerView communityHeaderPromotionRecyclerView,
      @NonNull ConstraintLayout communityPromotionHeaderAnnouncementConstrainLayout) {
    this.rootView = rootView;
    this.communityHeaderAnnouncementImageView = communityHeaderAnnouncementImageView;
    this.communityHeaderAnnouncementNextImageView = communityHeaderAnnouncementNextImageView;
    this.communityHeaderAnnouncementTextView = communityHeaderAnnouncementTextView;
    this.communityHeaderPostWriteConstraintLayout = communityHeaderPostWriteConstraintLayout;
    this.communityHeaderPostWriteHintImageView = communityHeaderPostWriteHintImageView;
    this.communityHeaderPostWriteHintTextView = communityHeaderPostWriteHintTextView;
    this.communityHeaderPostWriteProfileImageView = communityHeaderPostWriteProfileImageView;
    this.communityHeaderPostWriteTextConstraintLayout = communityHeaderPostWriteTextConstraintLayout;
    this.communityHeaderPromotionRecyclerView = communityHeaderPromotionRecyclerView;
    this.communityPromotionHeaderAnnouncementConstrainLayout = communityPromotionHeaderAnnouncementConstrainLayout;
  }

  /**
   * Returns the root as ConstraintLayout, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: with no parent, no parent-derived LayoutParams are set on the root.
   */
  @NonNull
  public static CommunityLayoutForumPageHeaderContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPageHeaderContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true, the inflater would return parent instead of the layout's own root,
    // which bind could not cast. So it inflates detached, uses parent only for LayoutParams, and
    // adds the view itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.community_layout_forum_page_header_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumPageHeaderContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ten lookups run in field order, and id always holds the id being tried, so the break reports
    // the first absent view. For example, a layout that lacks only
    // community_header_post_write_hint_textView passes the first five lookups and yields a message
    // naming that id.
    missingId: {
      id = R.id.community_header_announcement_imageView;
      ImageView communityHeaderAnnouncementImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityHeaderAnnouncementImageView == null) {
        break missingId;
      }

      id = R.id.community_header_announcement_next_imageView;
      ImageView communityHeaderAnnouncementNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityHeaderAnnouncementNextImageView == null) {
        break missingId;
      }

      id = R.id.community_header_announcement_textView;
      TextView communityHeaderAnnouncementTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityHeaderAnnouncementTextView == null) {
        break missingId;
      }

      id = R.id.community_header_post_write_constraintLayout;
      // Nested ConstraintLayouts are matched by id like leaf views; the search also reaches views
      // inside them, not only the containers themselves.
      ConstraintLayout communityHeaderPostWriteConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityHeaderPostWriteConstraintLayout == null) {
        break missingId;
      }

      id = R.id.community_header_post_write_hint_imageView;
      ImageView communityHeaderPostWriteHintImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityHeaderPostWriteHintImageView == null) {
        break missingId;
      }

      id = R.id.community_header_post_write_hint_textView;
      TextView communityHeaderPostWriteHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityHeaderPostWriteHintTextView == null) {
        break missingId;
      }

      id = R.id.community_header_post_write_profile_imageView;
      ImageView communityHeaderPostWriteProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityHeaderPostWriteProfileImageView == null) {
        break missingId;
      }

      id = R.id.community_header_post_write_text_constraintLayout;
      ConstraintLayout communityHeaderPostWriteTextConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityHeaderPostWriteTextConstraintLayout == null) {
        break missingId;
      }

      id = R.id.community_header_promotion_recyclerView;
      // The assignment casts to ForumPromotionRecyclerView, so a different view class under this
      // id throws ClassCastException, not the missing-view exception.
      ForumPromotionRecyclerView communityHeaderPromotionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (communityHeaderPromotionRecyclerView == null) {
        break missingId;
      }

      id = R.id.community_promotion_header_announcement_constrainLayout;
      ConstraintLayout communityPromotionHeaderAnnouncementConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityPromotionHeaderAnnouncementConstrainLayout == null) {
        break missingId;
      }

      // All ten children were found; the root itself must be a ConstraintLayout for this cast to
      // succeed.
      return new CommunityLayoutForumPageHeaderContainerBinding((ConstraintLayout) rootView,
          communityHeaderAnnouncementImageView, communityHeaderAnnouncementNextImageView,
          communityHeaderAnnouncementTextView, communityHeaderPostWriteConstraintLayout,
          communityHeaderPostWriteHintImageView, communityHeaderPostWriteHintTextView,
          communityHeaderPostWriteProfileImageView, communityHeaderPostWriteTextConstraintLayout,
          communityHeaderPromotionRecyclerView, communityPromotionHeaderAnnouncementConstrainLayout);
    }
    // Resources.getResourceName gives the package:type/entry form, so the message names the id as
    // it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
