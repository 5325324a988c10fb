/*
 * Binds the community_layout_video_post layout, exposing its ConstraintLayout root and five typed
 * children: a FrameLayout, two TextViews and two ImageViews. Either inflate overload inflates the
 * layout and passes it to bind, which finds each child by id in field order and calls the
 * constructor. The first id not found ends binding with a NullPointerException naming it. The
 * fields are final, so a binding keeps referring to the views found when it was created.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutVideoPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, a ViewGroup, so callers can add child views into it without a cast.
   */
  @NonNull
  public final FrameLayout videoContainerFrameLayout;

  @NonNull
  public final TextView videoReleaseDateTextView;

  @NonNull
  public final ImageView videoThumbnailImageView;

  @NonNull
  public final TextView videoTitleTextView;

  @NonNull
  public final ImageView vipOnlyImageView;

  /**
   * Assigns each argument unchecked; bind is the path that guarantees non-null views.
   */
  public CommunityLayoutVideoPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout videoContainerFrameLayout,
      @NonNull TextView videoReleaseDateTextView, @NonNull ImageView videoThumbnailImageView,
      @NonNull TextView videoTitleTextView, @NonNull ImageView vipOnlyImageView) {
    this.rootView = rootView;
    this.videoContainerFrameLayout = videoContainerFrameLayout;
    this.videoReleaseDateTextView = videoReleaseDateTextView;
    this.videoThumbnailImageView = videoThumbnailImageView;
    this.videoTitleTextView = videoTitleTextView;
    this.vipOnlyImageView = vipOnlyImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutVideoPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutVideoPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so addView below is the
    // only place the tree joins parent; passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.community_layout_video_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutVideoPostBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.video_container_frameLayout;
      // The result is cast to FrameLayout on assignment, so a view of another class under this id
      // throws ClassCastException rather than reaching the missing-id path.
      FrameLayout videoContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.video_release_date_textView;
      TextView videoReleaseDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoReleaseDateTextView == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_imageView;
      ImageView videoThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailImageView == null) {
        break missingId;
      }

      id = R.id.video_title_textView;
      TextView videoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTextView == null) {
        break missingId;
      }

      id = R.id.vip_only_imageView;
      // vip_only_imageView is the last check; reaching the return means all five lookups
      // succeeded.
      ImageView vipOnlyImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipOnlyImageView == null) {
        break missingId;
      }

      return new CommunityLayoutVideoPostBinding((ConstraintLayout) rootView,
          videoContainerFrameLayout, videoReleaseDateTextView, videoThumbnailImageView,
          videoTitleTextView, vipOnlyImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
