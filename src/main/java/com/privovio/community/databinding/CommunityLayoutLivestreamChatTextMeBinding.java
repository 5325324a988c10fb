/*
 * Holds the views of the community_layout_livestream_chat_text_me layout: the root
 * ConstraintLayout, a container ConstraintLayout, a content text, a time text and a guideline.
 * Either inflate overload passes the inflated root to bind, which fetches the four children by id
 * in field order. bind returns an instance only if every child exists and otherwise throws with
 * the name of the first missing id.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutLivestreamChatTextMeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainerConstrainLayout;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView createTimeTextView;

  @NonNull
  public final Guideline leftLimitGuideline;

  public CommunityLayoutLivestreamChatTextMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainerConstrainLayout,
      @NonNull TextView contentTextView, @NonNull TextView createTimeTextView,
      @NonNull Guideline leftLimitGuideline) {
    this.rootView = rootView;
    this.contentContainerConstrainLayout = contentContainerConstrainLayout;
    this.contentTextView = contentTextView;
    this.createTimeTextView = createTimeTextView;
    this.leftLimitGuideline = leftLimitGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutLivestreamChatTextMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatTextMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent, if any, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.community_layout_livestream_chat_text_me, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutLivestreamChatTextMeBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Take a root that has the container but lacks content_textView. The second lookup returns
    // null, id holds content_textView's id at the break, and the exception names it;
    // create_time_textView and left_limit_guideline are never looked up.
    missingId: {
      id = R.id.content_container_constrainLayout;
      ConstraintLayout contentContainerConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerConstrainLayout == null) {
        break missingId;
      }

      id = R.id.content_textView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new CommunityLayoutLivestreamChatTextMeBinding((ConstraintLayout) rootView,
          contentContainerConstrainLayout, contentTextView, createTimeTextView, leftLimitGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
