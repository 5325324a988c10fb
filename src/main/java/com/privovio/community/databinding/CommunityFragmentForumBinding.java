/*
 * Binds the community_fragment_forum layout into typed fields. The layout holds a swipe-to-refresh
 * post list alongside a group of "no auth" views (button, image, text and guideline) and a
 * NestedScrollView. Both inflate overloads inflate the layout without attaching it to a parent
 * during inflation, attach it afterwards only on request, and pass the root to bind. bind treats
 * the root as forumContainerConstraintLayout and looks up eight descendants in order. It either
 * returns a fully populated binding or throws for the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityFragmentForumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  /**
   * Same object as rootConstraintLayout, because bind takes it from the root view.
   */
  @NonNull
  public final ConstraintLayout forumContainerConstraintLayout;

  @NonNull
  public final RecyclerView forumPostRecyclerView;

  @NonNull
  public final SwipeRefreshLayout forumPostSwipeRefreshLayout;

  @NonNull
  public final Button noAuthButton;

  @NonNull
  public final ConstraintLayout noAuthConstrainLayout;

  @NonNull
  public final Guideline noAuthGuideline;

  @NonNull
  public final ImageView noAuthImageView;

  @NonNull
  public final TextView noAuthTextView;

  @NonNull
  public final NestedScrollView noJoinNestedScrollView;

  /**
   * Only stores the references. The null checks and the root cast are done in bind, so a binding
   * built here directly carries no guarantee that its views belong to one tree.
   */
  public CommunityFragmentForumBinding(@NonNull ConstraintLayout rootConstraintLayout,
      @NonNull ConstraintLayout forumContainerConstraintLayout,
      @NonNull RecyclerView forumPostRecyclerView,
      @NonNull SwipeRefreshLayout forumPostSwipeRefreshLayout, @NonNull Button noAuthButton,
      @NonNull ConstraintLayout noAuthConstrainLayout, @NonNull Guideline noAuthGuideline,
      @NonNull ImageView noAuthImageView, @NonNull TextView noAuthTextView,
      @NonNull NestedScrollView noJoinNestedScrollView) {
    this.rootConstraintLayout = rootConstraintLayout;
    this.forumContainerConstraintLayout = forumContainerConstraintLayout;
    this.forumPostRecyclerView = forumPostRecyclerView;
    this.forumPostSwipeRefreshLayout = forumPostSwipeRefreshLayout;
    this.noAuthButton = noAuthButton;
    this.noAuthConstrainLayout = noAuthConstrainLayout;
    this.noAuthGuideline = noAuthGuideline;
    this.noAuthImageView = noAuthImageView;
    this.noAuthTextView = noAuthTextView;
    this.noJoinNestedScrollView = noJoinNestedScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static CommunityFragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is always this layout's own top view
    // even when a parent is given.
    View root = inflater.inflate(R.layout.community_fragment_forum, parent, false);
    // A true attachToParent with a null parent fails at addView, so the flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentForumBinding bind(@NonNull View rootView) {
    // Survives the labeled block so the failing id can be named after a break.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-view check runs.
      ConstraintLayout forumContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.forum_post_recyclerView;
      // Lookups go through the root's descendants only. A null here, or at any later step, ends
      // the block with id naming this view.
      RecyclerView forumPostRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forumPostRecyclerView == null) {
        break missingId;
      }

      id = R.id.forum_post_swipeRefreshLayout;
      SwipeRefreshLayout forumPostSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumPostSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.no_auth_button;
      Button noAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (noAuthButton == null) {
        break missingId;
      }

      id = R.id.no_auth_constrainLayout;
      ConstraintLayout noAuthConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAuthConstrainLayout == null) {
        break missingId;
      }

      id = R.id.no_auth_guideline;
      Guideline noAuthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (noAuthGuideline == null) {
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

      id = R.id.no_join_nestedScrollView;
      NestedScrollView noJoinNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noJoinNestedScrollView == null) {
        break missingId;
      }

      // Passing the root twice gives rootConstraintLayout and forumContainerConstraintLayout the
      // same object. All eight looked-up views have been checked for null by this point.
      return new CommunityFragmentForumBinding((ConstraintLayout) rootView,
          forumContainerConstraintLayout, forumPostRecyclerView, forumPostSwipeRefreshLayout,
          noAuthButton, noAuthConstrainLayout, noAuthGuideline, noAuthImageView, noAuthTextView,
          noJoinNestedScrollView);
    }
    // Only reached after a break. The full resource name of id identifies the first view in lookup
    // order that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so callers can use every field without null
    // checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
