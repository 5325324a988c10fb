/*
 * Holds the seven views of the forum_activity_image_preview layout: a ConstraintLayout root plus a
 * close icon, a delete text, a download text with a plain View beside it, a
 * HandleTouchErrorViewPager and a ProgressBar. The inflate overloads create the tree and pass its
 * root to bind. bind checks the six children one after another, casts the root and gives
 * everything to the constructor. Callers reach each view through its final field. If any child id
 * is absent, binding stops with a NullPointerException naming the first one missing.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.customview.HandleTouchErrorViewPager;

public final class ForumActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatTextView deleteImageTextView;

  @NonNull
  public final TextView downloadTextView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View downloadView;

  @NonNull
  public final HandleTouchErrorViewPager imageViewPager;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the references as given; bind is the path that has already checked each one for null
   * before calling this.
   */
  public ForumActivityImagePreviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView closeImageView,
      @NonNull AppCompatTextView deleteImageTextView, @NonNull TextView downloadTextView,
      @NonNull View downloadView, @NonNull HandleTouchErrorViewPager imageViewPager,
      @NonNull ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.closeImageView = closeImageView;
    this.deleteImageTextView = deleteImageTextView;
    this.downloadTextView = downloadTextView;
    this.downloadView = downloadView;
    this.imageViewPager = imageViewPager;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ForumActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // addView below attaches the view exactly once; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.forum_activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Checks run in field order, so if both download_view and progressBar are missing, only
      // download_view appears in the exception message.
      id = R.id.close_imageView;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.delete_image_textView;
      AppCompatTextView deleteImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageTextView == null) {
        break missingId;
      }

      id = R.id.download_textView;
      TextView downloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextView == null) {
        break missingId;
      }

      id = R.id.download_view;
      View downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.image_viewPager;
      // The typed assignment casts the found view, so the layout must use
      // HandleTouchErrorViewPager or a subclass at this id, or ClassCastException is thrown.
      HandleTouchErrorViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new ForumActivityImagePreviewBinding((ConstraintLayout) rootView, closeImageView,
          deleteImageTextView, downloadTextView, downloadView, imageViewPager, progressBar);
    }
    // Only the id of the first missing view reaches here; its full resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
