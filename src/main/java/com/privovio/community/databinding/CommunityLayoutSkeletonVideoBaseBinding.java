/*
 * Wraps the community_layout_skeleton_video_base layout, exposing its ConstraintLayout root and
 * three plain View children as final fields. inflate builds the tree and calls bind, which finds
 * each child by id under the root and passes them to the constructor. If a child is not found,
 * bind throws instead, naming the first id it could not find.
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

public final class CommunityLayoutSkeletonVideoBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View skeletonSecondContentStripTextView;

  @NonNull
  public final View skeletonThirdContentStripTextView;

  /**
   * Like the other children, held only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View skeletonTopImageView;

  public CommunityLayoutSkeletonVideoBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View skeletonSecondContentStripTextView,
      @NonNull View skeletonThirdContentStripTextView, @NonNull View skeletonTopImageView) {
    this.rootView = rootView;
    this.skeletonSecondContentStripTextView = skeletonSecondContentStripTextView;
    this.skeletonThirdContentStripTextView = skeletonThirdContentStripTextView;
    this.skeletonTopImageView = skeletonTopImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutSkeletonVideoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutSkeletonVideoBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; it only decides whether addView runs below,
    // and a true value with a null parent fails at that call.
    View root = inflater.inflate(R.layout.community_layout_skeleton_video_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutSkeletonVideoBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Checks run second strip, third strip, then top image; when several are absent, the error
    // reports whichever comes first in that order.
    missingId: {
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

      id = R.id.skeleton_top_image_view;
      View skeletonTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTopImageView == null) {
        break missingId;
      }

      return new CommunityLayoutSkeletonVideoBaseBinding((ConstraintLayout) rootView,
          skeletonSecondContentStripTextView, skeletonThirdContentStripTextView,
          skeletonTopImageView);
    }
    // Reached only through a break, so id is the id whose lookup returned null; its resource name
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
