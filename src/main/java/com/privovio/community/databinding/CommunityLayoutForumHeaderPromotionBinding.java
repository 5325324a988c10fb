/*
 * Binds the forum header promotion layout to typed fields: author name, ranking icon and ranking
 * text, a profile image, and the promotion title, creation time and image. It also binds two inner
 * ConstraintLayouts that group the header and the promotion content. inflate builds the view tree
 * from community_layout_forum_header_promotion and passes its root to bind. bind resolves all nine
 * children by id before the constructor stores them with the root. getRoot returns the outer
 * ConstraintLayout under which every one of them was found.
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

public final class CommunityLayoutForumHeaderPromotionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final ImageView authorRankingIconImageView;

  @NonNull
  public final TextView authorRankingTextView;

  /**
   * Inner ConstraintLayouts are found as descendants of the root like any other child, so the same
   * lookup covers nested groups and the views inside them.
   */
  @NonNull
  public final ConstraintLayout headerContainerConstrainLayout;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final ConstraintLayout promotionContentConstrainLayout;

  @NonNull
  public final TextView promotionCreateTimeTextView;

  @NonNull
  public final ImageView promotionImageContentImageView;

  @NonNull
  public final TextView promotionTitleTextView;

  /**
   * Takes every view as given and checks none of them, so an instance built outside bind carries
   * no guarantee that the views are present.
   */
  public CommunityLayoutForumHeaderPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorNameTextView, @NonNull ImageView authorRankingIconImageView,
      @NonNull TextView authorRankingTextView,
      @NonNull ConstraintLayout headerContainerConstrainLayout,
      @NonNull ImageView profileImageView,
      @NonNull ConstraintLayout promotionContentConstrainLayout,
      @NonNull TextView promotionCreateTimeTextView,
      @NonNull ImageView promotionImageContentImageView,
      @NonNull TextView promotionTitleTextView) {
    this.rootView = rootView;
    this.authorNameTextView = authorNameTextView;
    this.authorRankingIconImageView = authorRankingIconImageView;
    this.authorRankingTextView = authorRankingTextView;
    this.headerContainerConstrainLayout = headerContainerConstrainLayout;
    this.profileImageView = profileImageView;
    this.promotionContentConstrainLayout = promotionContentConstrainLayout;
    this.promotionCreateTimeTextView = promotionCreateTimeTextView;
    this.promotionImageContentImageView = promotionImageContentImageView;
    this.promotionTitleTextView = promotionTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that gives a detached root with no parent LayoutParams.
   */
  @NonNull
  public static CommunityLayoutForumHeaderPromotionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumHeaderPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater: parent only supplies LayoutParams, and addView
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.community_layout_forum_header_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumHeaderPromotionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Nine lookups run in field order, each setting id first, so a break leaves id on the view
    // that failed. With the first three present and header_container_constrainLayout absent, the
    // exception names that id even if later views are missing too.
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

      id = R.id.header_container_constrainLayout;
      // The lookup result is cast to the declared type on assignment. A view under this id that is
      // not a ConstraintLayout therefore throws ClassCastException, not the missing-view
      // exception.
      ConstraintLayout headerContainerConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerContainerConstrainLayout == null) {
        break missingId;
      }

      id = R.id.profile_imageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.promotion_content_constrainLayout;
      ConstraintLayout promotionContentConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionContentConstrainLayout == null) {
        break missingId;
      }

      id = R.id.promotion_createTime_textView;
      TextView promotionCreateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionCreateTimeTextView == null) {
        break missingId;
      }

      id = R.id.promotion_image_content_imageView;
      ImageView promotionImageContentImageView = ViewBindings.findChildViewById(rootView, id);
      if (promotionImageContentImageView == null) {
        break missingId;
      }

      id = R.id.promotion_title_textView;
      TextView promotionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast requires the top element of the
      // layout to be a ConstraintLayout.
      return new CommunityLayoutForumHeaderPromotionBinding((ConstraintLayout) rootView,
          authorNameTextView, authorRankingIconImageView, authorRankingTextView,
          headerContainerConstrainLayout, profileImageView, promotionContentConstrainLayout,
          promotionCreateTimeTextView, promotionImageContentImageView, promotionTitleTextView);
    }
    // Turns the failing id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
