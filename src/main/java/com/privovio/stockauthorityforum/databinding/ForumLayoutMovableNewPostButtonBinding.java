/*
 * Binds the forum_layout_movable_new_post_button layout: a ConstraintLayout root with one
 * AppCompatTextView. inflate creates the tree and hands its root to bind. bind finds the text view
 * by id and builds the binding, or throws an exception naming the missing id.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutMovableNewPostButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  public ForumLayoutMovableNewPostButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutMovableNewPostButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // parent until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutMovableNewPostButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root matching layout params. The
    // optional addView below keeps the returned root the same whether or not it is attached.
    View root = inflater.inflate(R.layout.forum_layout_movable_new_post_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutMovableNewPostButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is kept in the outer variable so the error path after the block can name R.id.textView
      // if the lookup fails.
      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ForumLayoutMovableNewPostButtonBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
