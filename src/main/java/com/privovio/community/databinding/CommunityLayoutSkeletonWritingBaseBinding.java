/*
 * Wraps the community_layout_skeleton_writing_base layout, exposing its ConstraintLayout root and
 * three plain View children. It looks up the same three child ids as the video skeleton binding,
 * in the same order, but inflates a different layout resource. inflate produces the tree, bind
 * checks for and collects the children, and the constructor only stores them.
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

public final class CommunityLayoutSkeletonWritingBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View skeletonSecondContentStripTextView;

  @NonNull
  public final View skeletonThirdContentStripTextView;

  @NonNull
  public final View skeletonTopImageView;

  /**
   * Does no checking of its own; callers that bypass bind must supply non-null views themselves.
   */
  public CommunityLayoutSkeletonWritingBaseBinding(@NonNull ConstraintLayout rootView,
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
  public static CommunityLayoutSkeletonWritingBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutSkeletonWritingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. parent, when given, is used for layout params, and attaching
    // happens only through addView when requested.
    View root = inflater.inflate(R.layout.community_layout_skeleton_writing_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutSkeletonWritingBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // If the root has none of the three ids, the message names
    // skeleton_second_content_strip_textView, the first one checked.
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

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new CommunityLayoutSkeletonWritingBaseBinding((ConstraintLayout) rootView,
          skeletonSecondContentStripTextView, skeletonThirdContentStripTextView,
          skeletonTopImageView);
    }
    // getResourceName turns the numeric id of the failed lookup into its package-qualified name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
