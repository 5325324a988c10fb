/*
 * Wraps the community_layout_skeleton_forum_base layout in an object that exposes its
 * ConstraintLayout root and six child views as final fields. Both inflate overloads build the view
 * tree and then hand its root to bind, which finds each child by id and passes them to the
 * constructor. bind can also be called on a tree inflated some other way. After construction
 * nothing is looked up again, so the fields keep pointing at the views found at bind time.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutSkeletonForumBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller adds to a parent or shows on screen, since the
   * child fields only reach inside it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View rather than a text or image widget, so only View methods apply without a
   * cast.
   */
  @NonNull
  public final View authorNameTextView;

  @NonNull
  public final View postCreateTimeTextView;

  @NonNull
  public final View skeletonFirstContentStripTextView;

  @NonNull
  public final View skeletonProfileImageView;

  @NonNull
  public final View skeletonSecondContentStripTextView;

  @NonNull
  public final View skeletonThirdContentStripTextView;

  /**
   * Stores the references without checking them; only bind guarantees that none is null.
   */
  public CommunityLayoutSkeletonForumBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View authorNameTextView, @NonNull View postCreateTimeTextView,
      @NonNull View skeletonFirstContentStripTextView, @NonNull View skeletonProfileImageView,
      @NonNull View skeletonSecondContentStripTextView,
      @NonNull View skeletonThirdContentStripTextView) {
    this.rootView = rootView;
    this.authorNameTextView = authorNameTextView;
    this.postCreateTimeTextView = postCreateTimeTextView;
    this.skeletonFirstContentStripTextView = skeletonFirstContentStripTextView;
    this.skeletonProfileImageView = skeletonProfileImageView;
    this.skeletonSecondContentStripTextView = skeletonSecondContentStripTextView;
    this.skeletonThirdContentStripTextView = skeletonThirdContentStripTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutSkeletonForumBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root receives no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutSkeletonForumBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach. parent only supplies layout params here, and the
    // addView below does the attaching when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.community_layout_skeleton_forum_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutSkeletonForumBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups follow field order, so if both author_name_textView and post_createTime_textView are
    // absent, the message names only author_name_textView.
    missingId: {
      id = R.id.author_name_textView;
      View authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.post_createTime_textView;
      View postCreateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (postCreateTimeTextView == null) {
        break missingId;
      }

      id = R.id.skeleton_first_content_strip_textView;
      View skeletonFirstContentStripTextView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFirstContentStripTextView == null) {
        break missingId;
      }

      id = R.id.skeleton_profile_imageView;
      View skeletonProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProfileImageView == null) {
        break missingId;
      }

      id = R.id.skeleton_second_content_strip_textView;
      View skeletonSecondContentStripTextView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonSecondContentStripTextView == null) {
        break missingId;
      }

      id = R.id.skeleton_third_content_strip_textView;
      View skeletonThirdContentStripTextView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonThirdContentStripTextView == null) {
        break missingId;
      }

      // Reached only after all six children were found; the cast then throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new CommunityLayoutSkeletonForumBaseBinding((ConstraintLayout) rootView,
          authorNameTextView, postCreateTimeTextView, skeletonFirstContentStripTextView,
          skeletonProfileImageView, skeletonSecondContentStripTextView,
          skeletonThirdContentStripTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
