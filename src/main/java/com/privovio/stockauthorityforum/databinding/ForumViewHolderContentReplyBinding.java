/*
 * Binds the reply-item layout to typed view references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up ten required child views by id and
 * passes them, with the root cast to ConstraintLayout, to the constructor. If any child is
 * missing, bind throws instead of returning a partial binding.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

/**
 * Instances come from inflate or bind, and all eleven fields are set once in the constructor, so a
 * binding stays tied to the single view tree it was built from.
 */
public final class ForumViewHolderContentReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView authorNameTextView;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final AppCompatTextView contentTextView;

  @NonNull
  public final AppCompatTextView createTimeTextview;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final AppCompatImageView likeCountImageView;

  @NonNull
  public final AppCompatTextView likeCountTextView;

  @NonNull
  public final AppCompatTextView likeReplyTextView;

  @NonNull
  public final AppCompatImageView moreImageView;

  @NonNull
  public final ImageView replyContentImageView;

  public ForumViewHolderContentReplyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView authorNameTextView, @NonNull Barrier contentBarrier,
      @NonNull AppCompatTextView contentTextView, @NonNull AppCompatTextView createTimeTextview,
      @NonNull ImageView headImageView, @NonNull AppCompatImageView likeCountImageView,
      @NonNull AppCompatTextView likeCountTextView, @NonNull AppCompatTextView likeReplyTextView,
      @NonNull AppCompatImageView moreImageView, @NonNull ImageView replyContentImageView) {
    this.rootLayout = rootLayout;
    this.authorNameTextView = authorNameTextView;
    this.contentBarrier = contentBarrier;
    this.contentTextView = contentTextView;
    this.createTimeTextview = createTimeTextview;
    this.headImageView = headImageView;
    this.likeCountImageView = likeCountImageView;
    this.likeCountTextView = likeCountTextView;
    this.likeReplyTextView = likeReplyTextView;
    this.moreImageView = moreImageView;
    this.replyContentImageView = replyContentImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ForumViewHolderContentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not generated from a parent, and the
    // caller must add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumViewHolderContentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach false and the view is added by hand afterwards, so bind
    // receives the layout's own root rather than the parent that attaching inflation would return.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.forum_view_holder_content_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumViewHolderContentReplyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Lookups run in this
    // order, so only the first missing view is reported: if content_barrier and more_imageView are
    // both absent, the message names content_barrier.
    missingId: {
      id = R.id.author_name_textView;
      AppCompatTextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.content_barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.content_textView;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.create_time_textview;
      AppCompatTextView createTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTextview == null) {
        break missingId;
      }

      id = R.id.head_imageView;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.like_count_imageView;
      AppCompatImageView likeCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountImageView == null) {
        break missingId;
      }

      id = R.id.like_count_textView;
      AppCompatTextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.like_reply_textView;
      AppCompatTextView likeReplyTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeReplyTextView == null) {
        break missingId;
      }

      id = R.id.more_imageView;
      AppCompatImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.reply_content_imageView;
      ImageView replyContentImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyContentImageView == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups succeed. The cast requires the layout's
      // root element to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new ForumViewHolderContentReplyBinding((ConstraintLayout) rootView,
          authorNameTextView, contentBarrier, contentTextView, createTimeTextview, headImageView,
          likeCountImageView, likeCountTextView, likeReplyTextView, moreImageView,
          replyContentImageView);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
