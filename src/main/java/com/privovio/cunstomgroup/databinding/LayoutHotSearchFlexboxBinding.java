/*
 * Binds the layout_hot_search_flexbox layout: a ConstraintLayout root holding one TextView and one
 * ImageView. inflate builds the layout and passes its root to bind. bind looks up both children by
 * id and throws an exception naming the first one it cannot find, so a binding it returns exposes
 * both views without any further searching.
 */
package com.privovio.cunstomgroup.databinding;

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

import com.privovio.cunstomgroup.R;

public final class LayoutHotSearchFlexboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hotSearchTitleTextView;

  @NonNull
  public final ImageView topThreeImageView;

  public LayoutHotSearchFlexboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hotSearchTitleTextView, @NonNull ImageView topThreeImageView) {
    this.rootView = rootView;
    this.hotSearchTitleTextView = hotSearchTitleTextView;
    this.topThreeImageView = topThreeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotSearchFlexboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotSearchFlexboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root LayoutParams that
    // suit that parent. The addView below does the attaching, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hot_search_flexbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotSearchFlexboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left at the failing view's id. The title text is checked
    // before the image, so if both are absent the message names the title.
    missingId: {
      id = R.id.hot_search_title_textView;
      TextView hotSearchTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTitleTextView == null) {
        break missingId;
      }

      id = R.id.top_three_imageView;
      ImageView topThreeImageView = ViewBindings.findChildViewById(rootView, id);
      if (topThreeImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new LayoutHotSearchFlexboxBinding((ConstraintLayout) rootView, hotSearchTitleTextView,
          topThreeImageView);
    }
    // This line is reached only through break. getResourceName expands the int id into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
