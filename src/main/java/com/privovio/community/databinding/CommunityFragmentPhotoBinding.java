/*
 * Holds the views of the community_fragment_photo layout: the root ConstraintLayout, a photo icon,
 * a profile image, a share container with its hint text, and a scroll view, recycler view and
 * swipe-refresh layout. inflate creates the layout and passes its root to bind, which finds six
 * children by id and takes photoMainConstrainLayout from the root itself. If any looked-up view is
 * missing, bind throws naming the first missing id, so every field of a binding that bind returns
 * is set.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityFragmentPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoIconImageView;

  /**
   * When built by bind this is the same object as rootView, so changes made through either field
   * act on one view.
   */
  @NonNull
  public final ConstraintLayout photoMainConstrainLayout;

  @NonNull
  public final NestedScrollView photosNestedScrollView;

  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final SwipeRefreshLayout photosSwipeRefreshLayout;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final ConstraintLayout shareContainerConstrainLayout;

  @NonNull
  public final TextView shareImageHintTextView;

  public CommunityFragmentPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoIconImageView, @NonNull ConstraintLayout photoMainConstrainLayout,
      @NonNull NestedScrollView photosNestedScrollView, @NonNull RecyclerView photosRecyclerView,
      @NonNull SwipeRefreshLayout photosSwipeRefreshLayout, @NonNull ImageView profileImageView,
      @NonNull ConstraintLayout shareContainerConstrainLayout,
      @NonNull TextView shareImageHintTextView) {
    this.rootView = rootView;
    this.photoIconImageView = photoIconImageView;
    this.photoMainConstrainLayout = photoMainConstrainLayout;
    this.photosNestedScrollView = photosNestedScrollView;
    this.photosRecyclerView = photosRecyclerView;
    this.photosSwipeRefreshLayout = photosSwipeRefreshLayout;
    this.profileImageView = profileImageView;
    this.shareContainerConstrainLayout = shareContainerConstrainLayout;
    this.shareImageHintTextView = shareImageHintTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the inflated root and not parent, which bind
    // needs; the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.community_fragment_photo, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to that view's id; for example, if
    // the scroll view and the hint text are both missing, the message names
    // photos_nestedScrollView because it is checked first.
    missingId: {
      id = R.id.photo_icon_imageView;
      ImageView photoIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoIconImageView == null) {
        break missingId;
      }

      // No id is searched for this field; the cast runs after only the icon lookup, so a root that
      // is not a ConstraintLayout throws ClassCastException here before the later views are
      // checked.
      ConstraintLayout photoMainConstrainLayout = (ConstraintLayout) rootView;

      id = R.id.photos_nestedScrollView;
      NestedScrollView photosNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (photosNestedScrollView == null) {
        break missingId;
      }

      id = R.id.photos_recyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.photos_swipeRefreshLayout;
      SwipeRefreshLayout photosSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.profile_imageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.share_container_constrainLayout;
      // findChildViewById infers its type from this assignment, so a view with this id that is not
      // a ConstraintLayout fails with ClassCastException rather than the missing-view error.
      ConstraintLayout shareContainerConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareContainerConstrainLayout == null) {
        break missingId;
      }

      id = R.id.share_image_hint_textView;
      TextView shareImageHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageHintTextView == null) {
        break missingId;
      }

      return new CommunityFragmentPhotoBinding((ConstraintLayout) rootView, photoIconImageView,
          photoMainConstrainLayout, photosNestedScrollView, photosRecyclerView,
          photosSwipeRefreshLayout, profileImageView, shareContainerConstrainLayout,
          shareImageHintTextView);
    }
    // getResourceName turns the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
