/*
 * Gives typed access to the forum_layout_view_holder_article_header_text layout: a CardView root
 * containing a ConstraintLayout, an expansion ImageView and a title TextView. inflate builds the
 * tree and delegates to bind. bind looks up the three children by id in a fixed order and throws
 * on the first one that is missing. The three-argument inflate lets a caller supply a parent for
 * layout params and choose whether to attach.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutViewHolderArticleHeaderTextBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView expansionImageView;

  @NonNull
  public final TextView titleTextView;

  public ForumLayoutViewHolderArticleHeaderTextBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView expansionImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.expansionImageView = expansionImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutViewHolderArticleHeaderTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root has no parent layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutViewHolderArticleHeaderTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params; attaching,
    // if asked for, is done separately below.
    View root = inflater.inflate(R.layout.forum_layout_view_holder_article_header_text, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutViewHolderArticleHeaderTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is constraintLayout, expansion_imageView, title_textView. For example, if the
    // layout lacks only the title, the first two succeed and id is R.id.title_textView when
    // control leaves the block.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.expansion_imageView;
      ImageView expansionImageView = ViewBindings.findChildViewById(rootView, id);
      if (expansionImageView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException.
      return new ForumLayoutViewHolderArticleHeaderTextBinding((CardView) rootView, constraintLayout,
          expansionImageView, titleTextView);
    }
    // The message is the fixed prefix followed by the resolved resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
