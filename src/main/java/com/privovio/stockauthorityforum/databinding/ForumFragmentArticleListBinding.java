/*
 * Gives typed access to the eight named child views of the forum_fragment_article_list layout,
 * with its top ConstraintLayout as the root. inflate builds that layout and passes its top view to
 * bind. bind finds each child by id in field order and builds the binding only when all are
 * present; otherwise it throws and names the first missing id. Two fields use the app's own
 * classes, TextMovableButton and OverScrollLayout, so the layout must declare those views as these
 * classes or their subclasses.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.customview.TextMovableButton;
import com.privovio.stockauthorityforum.view.forum.OverScrollLayout;

public final class ForumFragmentArticleListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final SwipeRefreshLayout articleSwipeRefreshLayout;

  @NonNull
  public final RecyclerView forumRecyclerView;

  @NonNull
  public final TextMovableButton newPostButton;

  /**
   * The four noAuth views are held separately from the list views. Nothing here sets their
   * visibility, so choosing which group shows is left to the code using this binding.
   */
  @NonNull
  public final Button noAuthButton;

  @NonNull
  public final ConstraintLayout noAuthConstraintLayout;

  @NonNull
  public final ImageView noAuthImageView;

  @NonNull
  public final TextView noAuthTextView;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  /**
   * Stores each reference without checks; the argument order must match the call in bind.
   */
  public ForumFragmentArticleListBinding(@NonNull ConstraintLayout rootConstraintLayout,
      @NonNull SwipeRefreshLayout articleSwipeRefreshLayout,
      @NonNull RecyclerView forumRecyclerView, @NonNull TextMovableButton newPostButton,
      @NonNull Button noAuthButton, @NonNull ConstraintLayout noAuthConstraintLayout,
      @NonNull ImageView noAuthImageView, @NonNull TextView noAuthTextView,
      @NonNull OverScrollLayout overScrollLayout) {
    this.rootConstraintLayout = rootConstraintLayout;
    this.articleSwipeRefreshLayout = articleSwipeRefreshLayout;
    this.forumRecyclerView = forumRecyclerView;
    this.newPostButton = newPostButton;
    this.noAuthButton = noAuthButton;
    this.noAuthConstraintLayout = noAuthConstraintLayout;
    this.noAuthImageView = noAuthImageView;
    this.noAuthTextView = noAuthTextView;
    this.overScrollLayout = overScrollLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static ForumFragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumFragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so root stays the layout's own
    // top view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.forum_fragment_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumFragmentArticleListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A single break from any failed lookup skips the return and reaches the error code with id
    // still set.
    missingId: {
      id = R.id.article_swipeRefreshLayout;
      SwipeRefreshLayout articleSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.forum_recyclerView;
      RecyclerView forumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forumRecyclerView == null) {
        break missingId;
      }

      id = R.id.new_post_button;
      TextMovableButton newPostButton = ViewBindings.findChildViewById(rootView, id);
      if (newPostButton == null) {
        break missingId;
      }

      id = R.id.no_auth_button;
      Button noAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (noAuthButton == null) {
        break missingId;
      }

      id = R.id.no_auth_constraintLayout;
      ConstraintLayout noAuthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAuthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.no_auth_imageView;
      ImageView noAuthImageView = ViewBindings.findChildViewById(rootView, id);
      if (noAuthImageView == null) {
        break missingId;
      }

      id = R.id.no_auth_textView;
      TextView noAuthTextView = ViewBindings.findChildViewById(rootView, id);
      if (noAuthTextView == null) {
        break missingId;
      }

      // This is the last lookup. If only overScrollLayout is missing, the seven views above are
      // found, id ends as R.id.overScrollLayout, and the message names that entry.
      id = R.id.overScrollLayout;
      OverScrollLayout overScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all eight lookups pass, so a wrong root
      // type surfaces as ClassCastException here.
      return new ForumFragmentArticleListBinding((ConstraintLayout) rootView,
          articleSwipeRefreshLayout, forumRecyclerView, newPostButton, noAuthButton,
          noAuthConstraintLayout, noAuthImageView, noAuthTextView, overScrollLayout);
    }
    // Resolves the id to its resource name for the message. The exception leaves the caller with
    // no binding at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
