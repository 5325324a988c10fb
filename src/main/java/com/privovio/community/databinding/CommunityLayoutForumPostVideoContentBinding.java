/*
 * Binds the standalone video-content layout, which holds only the loading spinner, the play
 * container and the thumbnail view. inflate inflates the layout resource and passes its root to
 * bind. bind looks up the three children in a fixed order and builds the binding, or throws a
 * NullPointerException naming the first child it cannot find. The root has to be a
 * ConstraintLayout because bind casts it.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutForumPostVideoContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar videoLoadingProgressBar;

  /**
   * 影片 ( 含封面) 播放顯示處
   */
  @NonNull
  public final FrameLayout videoPlayContainerFrameLayout;

  @NonNull
  public final ImageView videoThumbnailImageView;

  public CommunityLayoutForumPostVideoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar videoLoadingProgressBar,
      @NonNull FrameLayout videoPlayContainerFrameLayout,
      @NonNull ImageView videoThumbnailImageView) {
    this.rootView = rootView;
    this.videoLoadingProgressBar = videoLoadingProgressBar;
    this.videoPlayContainerFrameLayout = videoPlayContainerFrameLayout;
    this.videoThumbnailImageView = videoThumbnailImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutForumPostVideoContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostVideoContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches with addView only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.community_layout_forum_post_video_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumPostVideoContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    // The lookup order decides which id is reported: if both the spinner and the thumbnail are
    // missing, the message names video_loading_progressBar, the first one tried.
    missingId: {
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

      // Every found view is non-null at this point, matching the @NonNull fields; the root cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CommunityLayoutForumPostVideoContentBinding((ConstraintLayout) rootView,
          videoLoadingProgressBar, videoPlayContainerFrameLayout, videoThumbnailImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
