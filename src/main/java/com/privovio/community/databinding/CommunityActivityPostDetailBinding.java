/*
 * Binds the post detail layout: a toolbar with back image and title, a RecyclerView for the post,
 * and a reply area with a text field, photo button, image list, send image and a guideline. Both
 * inflate overloads end in bind, which resolves every child by id in a fixed order, stops at the
 * first one missing and throws with that id's resource name. The post detail container field is
 * not looked up by id. It is the root view itself, so it and rootLayout refer to the same object.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityActivityPostDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object as
   * postDetailContainerConstrainLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backImageView;

  /**
   * Set from the root view in bind rather than found by id, so any change made through this field
   * also affects rootLayout.
   */
  @NonNull
  public final ConstraintLayout postDetailContainerConstrainLayout;

  @NonNull
  public final RecyclerView postDetailRecyclerView;

  @NonNull
  public final ConstraintLayout replyContainerConstrainLayout;

  @NonNull
  public final EditText replyEditText;

  @NonNull
  public final RecyclerView replyImagesRecyclerView;

  @NonNull
  public final ImageButton replyPhotoImageButton;

  @NonNull
  public final ImageView replySendImageView;

  @NonNull
  public final Guideline replyStartMarginGuideline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  public CommunityActivityPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView,
      @NonNull ConstraintLayout postDetailContainerConstrainLayout,
      @NonNull RecyclerView postDetailRecyclerView,
      @NonNull ConstraintLayout replyContainerConstrainLayout, @NonNull EditText replyEditText,
      @NonNull RecyclerView replyImagesRecyclerView, @NonNull ImageButton replyPhotoImageButton,
      @NonNull ImageView replySendImageView, @NonNull Guideline replyStartMarginGuideline,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarConstraintLayout,
      @NonNull TextView toolbarTitleTextView) {
    this.rootLayout = rootView;
    this.backImageView = backImageView;
    this.postDetailContainerConstrainLayout = postDetailContainerConstrainLayout;
    this.postDetailRecyclerView = postDetailRecyclerView;
    this.replyContainerConstrainLayout = replyContainerConstrainLayout;
    this.replyEditText = replyEditText;
    this.replyImagesRecyclerView = replyImagesRecyclerView;
    this.replyPhotoImageButton = replyPhotoImageButton;
    this.replySendImageView = replySendImageView;
    this.replyStartMarginGuideline = replyStartMarginGuideline;
    this.toolbar = toolbar;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommunityActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only lends layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.community_activity_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a child is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CommunityActivityPostDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order written, and id is updated before each one, so a break reports the
    // first absent view; for example, if the toolbar and its title are both absent, the toolbar id
    // is the one reported.
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      // Takes the root itself rather than a child, so no id is set and no null check is needed; a
      // root of another type fails here with ClassCastException before the later lookups run.
      ConstraintLayout postDetailContainerConstrainLayout = (ConstraintLayout) rootView;

      id = R.id.post_detail_recyclerView;
      RecyclerView postDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.reply_container_constrainLayout;
      ConstraintLayout replyContainerConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyContainerConstrainLayout == null) {
        break missingId;
      }

      id = R.id.reply_editText;
      EditText replyEditText = ViewBindings.findChildViewById(rootView, id);
      if (replyEditText == null) {
        break missingId;
      }

      id = R.id.reply_images_recyclerView;
      RecyclerView replyImagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (replyImagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.reply_photo_imageButton;
      ImageButton replyPhotoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (replyPhotoImageButton == null) {
        break missingId;
      }

      id = R.id.reply_send_imageView;
      ImageView replySendImageView = ViewBindings.findChildViewById(rootView, id);
      if (replySendImageView == null) {
        break missingId;
      }

      id = R.id.reply_start_margin_guideline;
      Guideline replyStartMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (replyStartMarginGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_constraintLayout;
      ConstraintLayout toolbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      return new CommunityActivityPostDetailBinding((ConstraintLayout) rootView, backImageView,
          postDetailContainerConstrainLayout, postDetailRecyclerView,
          replyContainerConstrainLayout, replyEditText, replyImagesRecyclerView,
          replyPhotoImageButton, replySendImageView, replyStartMarginGuideline, toolbar,
          toolbarConstraintLayout, toolbarTitleTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
