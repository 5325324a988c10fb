/*
 * Binds the community_dialog_fragment_comment layout, which pairs a comment list and count title
 * with a reply input row under a toolbar, into seventeen typed fields. Both inflate overloads end
 * in bind, which is the only path here that checks the views. bind looks up fifteen children by id
 * in a fixed order, casts the root itself for the two fields that refer to it, and either builds
 * the binding or throws naming the first id it could not find. The root view is shared by two
 * fields, so changes made through either one affect the same layout.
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

public final class CommunityDialogFragmentCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView communityCommentCountTitleTextView;

  /**
   * Holds the same object as rootConstraintLayout, because bind fills it by casting the root
   * instead of by a lookup.
   */
  @NonNull
  public final ConstraintLayout communityCommentMainConstraintLayout;

  @NonNull
  public final Guideline communityContentEndGuideline;

  @NonNull
  public final Guideline communityContentStartGuideline;

  @NonNull
  public final TextView replyCommentCountTextView;

  @NonNull
  public final ImageButton replyCommentImageButton;

  @NonNull
  public final ConstraintLayout replyContainerConstrainLayout;

  @NonNull
  public final EditText replyEditText;

  @NonNull
  public final TextView replyNoCommentTextView;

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

  /**
   * Plain assignment with no checks. bind guarantees that each argument is non-null and of the
   * declared type, and that the first and fifth arguments are the same view.
   */
  public CommunityDialogFragmentCommentBinding(@NonNull ConstraintLayout rootConstraintLayout,
      @NonNull ImageView backImageView, @NonNull RecyclerView commentRecyclerView,
      @NonNull TextView communityCommentCountTitleTextView,
      @NonNull ConstraintLayout communityCommentMainConstraintLayout,
      @NonNull Guideline communityContentEndGuideline,
      @NonNull Guideline communityContentStartGuideline,
      @NonNull TextView replyCommentCountTextView, @NonNull ImageButton replyCommentImageButton,
      @NonNull ConstraintLayout replyContainerConstrainLayout, @NonNull EditText replyEditText,
      @NonNull TextView replyNoCommentTextView, @NonNull ImageView replySendImageView,
      @NonNull Guideline replyStartMarginGuideline, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarConstraintLayout, @NonNull TextView toolbarTitleTextView) {
    this.rootConstraintLayout = rootConstraintLayout;
    this.backImageView = backImageView;
    this.commentRecyclerView = commentRecyclerView;
    this.communityCommentCountTitleTextView = communityCommentCountTitleTextView;
    this.communityCommentMainConstraintLayout = communityCommentMainConstraintLayout;
    this.communityContentEndGuideline = communityContentEndGuideline;
    this.communityContentStartGuideline = communityContentStartGuideline;
    this.replyCommentCountTextView = replyCommentCountTextView;
    this.replyCommentImageButton = replyCommentImageButton;
    this.replyContainerConstrainLayout = replyContainerConstrainLayout;
    this.replyEditText = replyEditText;
    this.replyNoCommentTextView = replyNoCommentTextView;
    this.replySendImageView = replySendImageView;
    this.replyStartMarginGuideline = replyStartMarginGuideline;
    this.toolbar = toolbar;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, which is also the object stored in
    // communityCommentMainConstraintLayout.
    return rootConstraintLayout;
  }

  @NonNull
  public static CommunityDialogFragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityDialogFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so this call returns the layout's root rather than the
    // parent. Passing the parent only lets the inflater create matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.community_dialog_fragment_comment, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityDialogFragmentCommentBinding bind(@NonNull View rootView) {
    // Kept outside the block so the id of the failed lookup survives the break and can be turned
    // into a readable name below.
    int id;
    // The lookups run in the order written, and the first null breaks out. If both
    // comment_recyclerView and reply_editText were missing, only comment_recyclerView would be
    // reported.
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.comment_recyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.community_comment_count_title_textView;
      TextView communityCommentCountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityCommentCountTitleTextView == null) {
        break missingId;
      }

      // No lookup and no break here. The view with this id is the root itself, which
      // findChildViewById does not search, so the root is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, but only after the first three
      // lookups have succeeded.
      ConstraintLayout communityCommentMainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.community_content_end_guideline;
      Guideline communityContentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (communityContentEndGuideline == null) {
        break missingId;
      }

      id = R.id.community_content_start_guideline;
      Guideline communityContentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (communityContentStartGuideline == null) {
        break missingId;
      }

      id = R.id.reply_comment_count_textView;
      TextView replyCommentCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_comment_imageButton;
      ImageButton replyCommentImageButton = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentImageButton == null) {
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

      id = R.id.reply_no_comment_textView;
      TextView replyNoCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyNoCommentTextView == null) {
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

      // The first argument repeats the cast done above, so rootConstraintLayout and
      // communityCommentMainConstraintLayout end up referring to the same view.
      return new CommunityDialogFragmentCommentBinding((ConstraintLayout) rootView, backImageView,
          commentRecyclerView, communityCommentCountTitleTextView, communityCommentMainConstraintLayout,
          communityContentEndGuideline, communityContentStartGuideline, replyCommentCountTextView,
          replyCommentImageButton, replyContainerConstrainLayout, replyEditText, replyNoCommentTextView,
          replySendImageView, replyStartMarginGuideline, toolbar, toolbarConstraintLayout, toolbarTitleTextView);
    }
    // Reached only through a break. id still holds the last value assigned, which is the id that
    // produced null.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view, so a returned binding never carries a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
