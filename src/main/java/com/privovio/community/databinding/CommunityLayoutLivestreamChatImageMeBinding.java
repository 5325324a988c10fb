/*
 * Holds the views of the community_layout_livestream_chat_image_me layout: its root
 * ConstraintLayout, an image view, a time text view and a guideline. Both inflate overloads end in
 * bind, which looks up each child by id and builds the instance only when all three are found. If
 * any is missing, bind throws with that id's name.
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

public final class CommunityLayoutLivestreamChatImageMeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final TextView createTimeTextView;

  @NonNull
  public final Guideline leftLimitGuideline;

  public CommunityLayoutLivestreamChatImageMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImageView, @NonNull TextView createTimeTextView,
      @NonNull Guideline leftLimitGuideline) {
    this.rootView = rootView;
    this.contentImageView = contentImageView;
    this.createTimeTextView = createTimeTextView;
    this.leftLimitGuideline = leftLimitGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutLivestreamChatImageMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatImageMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here. Attaching is done separately, so
    // the view handed to bind is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.community_layout_livestream_chat_image_me, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatImageMeBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, so the lines after it run only on failure.
    // Lookups run in field order, so the first missing id is the one reported.
    missingId: {
      id = R.id.content_imageView;
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.create_time_textView;
      TextView createTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTextView == null) {
        break missingId;
      }

      id = R.id.left_limit_guideline;
      Guideline leftLimitGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftLimitGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new CommunityLayoutLivestreamChatImageMeBinding((ConstraintLayout) rootView,
          contentImageView, createTimeTextView, leftLimitGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
