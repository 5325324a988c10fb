/*
 * Binds the community_layout_writing_post layout, exposing its ConstraintLayout root and ten
 * children as final fields: five TextViews, two ImageViews, a nested ConstraintLayout and a
 * Guideline. inflate creates the tree and passes its root to bind, which finds every child by id
 * in field order. bind stops at the first id not found and throws a NullPointerException that
 * names it. The constructor stores whatever it is given, so only bind ensures that every field is
 * non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutWritingPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView createTimeInfoTextView;

  @NonNull
  public final TextView createTimeTextView;

  /**
   * A ConstraintLayout nested inside the root; findChildViewById finds it below the root, so it is
   * a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout imageContentConstraintLayout;

  /**
   * Guideline extends View, which is why the same lookup can return it. It is required like the
   * visible children, so a layout without it fails binding.
   */
  @NonNull
  public final Guideline viewCountInfoStartGuideLine;

  @NonNull
  public final TextView viewCountInfoTextView;

  @NonNull
  public final TextView viewCountTextView;

  @NonNull
  public final ImageView vipOnlyImageView;

  @NonNull
  public final ImageView writingImageContentImageView;

  @NonNull
  public final TextView writingPostSourceUrlTextView;

  @NonNull
  public final TextView writingPostTitleTextView;

  /**
   * Takes the ten children in the same order bind finds them and stores them without checks.
   */
  public CommunityLayoutWritingPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createTimeInfoTextView, @NonNull TextView createTimeTextView,
      @NonNull ConstraintLayout imageContentConstraintLayout,
      @NonNull Guideline viewCountInfoStartGuideLine, @NonNull TextView viewCountInfoTextView,
      @NonNull TextView viewCountTextView, @NonNull ImageView vipOnlyImageView,
      @NonNull ImageView writingImageContentImageView,
      @NonNull TextView writingPostSourceUrlTextView,
      @NonNull TextView writingPostTitleTextView) {
    this.rootView = rootView;
    this.createTimeInfoTextView = createTimeInfoTextView;
    this.createTimeTextView = createTimeTextView;
    this.imageContentConstraintLayout = imageContentConstraintLayout;
    this.viewCountInfoStartGuideLine = viewCountInfoStartGuideLine;
    this.viewCountInfoTextView = viewCountInfoTextView;
    this.viewCountTextView = viewCountTextView;
    this.vipOnlyImageView = vipOnlyImageView;
    this.writingImageContentImageView = writingImageContentImageView;
    this.writingPostSourceUrlTextView = writingPostSourceUrlTextView;
    this.writingPostTitleTextView = writingPostTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutWritingPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutWritingPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; the tree is attached only by the addView below,
    // which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.community_layout_writing_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutWritingPostBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // With ten checks, the reported id depends on order: if vip_only_imageView and
    // writing_post_title_textView are both absent, the message names vip_only_imageView, since it
    // is checked seventh.
    missingId: {
      id = R.id.create_time_info_textView;
      TextView createTimeInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeInfoTextView == null) {
        break missingId;
      }

      id = R.id.create_time_textView;
      TextView createTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTextView == null) {
        break missingId;
      }

      id = R.id.image_content_constraintLayout;
      // Assigned as ConstraintLayout, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-id exit.
      ConstraintLayout imageContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.view_count_info_start_guideLine;
      Guideline viewCountInfoStartGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCountInfoStartGuideLine == null) {
        break missingId;
      }

      id = R.id.view_count_info_textView;
      TextView viewCountInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewCountInfoTextView == null) {
        break missingId;
      }

      id = R.id.view_count_textView;
      TextView viewCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewCountTextView == null) {
        break missingId;
      }

      id = R.id.vip_only_imageView;
      ImageView vipOnlyImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipOnlyImageView == null) {
        break missingId;
      }

      id = R.id.writing_image_content_imageView;
      ImageView writingImageContentImageView = ViewBindings.findChildViewById(rootView, id);
      if (writingImageContentImageView == null) {
        break missingId;
      }

      id = R.id.writing_post_sourceUrl_textView;
      TextView writingPostSourceUrlTextView = ViewBindings.findChildViewById(rootView, id);
      if (writingPostSourceUrlTextView == null) {
        break missingId;
      }

      id = R.id.writing_post_title_textView;
      TextView writingPostTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (writingPostTitleTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast then throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new CommunityLayoutWritingPostBinding((ConstraintLayout) rootView,
          createTimeInfoTextView, createTimeTextView, imageContentConstraintLayout,
          viewCountInfoStartGuideLine, viewCountInfoTextView, viewCountTextView, vipOnlyImageView,
          writingImageContentImageView, writingPostSourceUrlTextView, writingPostTitleTextView);
    }
    // id holds the failed lookup's id, and getResourceName turns it into its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
