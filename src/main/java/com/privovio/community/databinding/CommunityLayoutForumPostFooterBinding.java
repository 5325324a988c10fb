/*
 * Binds the forum post footer layout, a ConstraintLayout root with nine required children (four
 * image views, three buttons and two count text views), each held in a final field. Inflation
 * always passes through bind. bind looks the children up by id in a fixed order and throws on the
 * first one it cannot find, so a binding that gets built never holds a null view.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

/**
 * Fields are set once in the constructor and never reassigned, and the class keeps no listeners or
 * state of its own. Callers set text, icons and click handlers through these fields.
 */
public final class CommunityLayoutForumPostFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarkImageView;

  @NonNull
  public final Button discussButton;

  @NonNull
  public final Button likeButton;

  @NonNull
  public final TextView likeCountTextView;

  @NonNull
  public final ImageView likeIconImageView;

  @NonNull
  public final TextView replyCountTextView;

  @NonNull
  public final ImageView replyIconImageView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final Button thirdOptionButton;

  public CommunityLayoutForumPostFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookmarkImageView, @NonNull Button discussButton,
      @NonNull Button likeButton, @NonNull TextView likeCountTextView,
      @NonNull ImageView likeIconImageView, @NonNull TextView replyCountTextView,
      @NonNull ImageView replyIconImageView, @NonNull ImageView shareImageView,
      @NonNull Button thirdOptionButton) {
    this.rootView = rootView;
    this.bookmarkImageView = bookmarkImageView;
    this.discussButton = discussButton;
    this.likeButton = likeButton;
    this.likeCountTextView = likeCountTextView;
    this.likeIconImageView = likeIconImageView;
    this.replyCountTextView = replyCountTextView;
    this.replyIconImageView = replyIconImageView;
    this.shareImageView = shareImageView;
    this.thirdOptionButton = thirdOptionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutForumPostFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, which gives a detached
    // root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the footer root itself, which bind
    // needs. The parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.community_layout_forum_post_footer, parent, false);
    // Adding the root by hand keeps attaching optional. When attachToParent is true the parent
    // must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumPostFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each check breaks out of this labeled block on a null lookup, skipping the constructor and
    // jumping to the throw with id set to the view that failed.
    missingId: {
      // Lookups follow field order. If both like_button and share_imageView are absent, the error
      // names like_button, the earlier of the two.
      id = R.id.bookmark_imageView;
      ImageView bookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImageView == null) {
        break missingId;
      }

      id = R.id.discuss_button;
      Button discussButton = ViewBindings.findChildViewById(rootView, id);
      if (discussButton == null) {
        break missingId;
      }

      id = R.id.like_button;
      Button likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_count_textView;
      TextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.like_icon_imageView;
      ImageView likeIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeIconImageView == null) {
        break missingId;
      }

      id = R.id.reply_count_textView;
      TextView replyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_icon_imageView;
      ImageView replyIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyIconImageView == null) {
        break missingId;
      }

      id = R.id.share_imageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.third_option_button;
      Button thirdOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionButton == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded. The root cast still requires the
      // layout's top view to be a ConstraintLayout.
      return new CommunityLayoutForumPostFooterBinding((ConstraintLayout) rootView,
          bookmarkImageView, discussButton, likeButton, likeCountTextView, likeIconImageView,
          replyCountTextView, replyIconImageView, shareImageView, thirdOptionButton);
    }
    // Converting the failed id to its resource name makes the exception message readable instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
