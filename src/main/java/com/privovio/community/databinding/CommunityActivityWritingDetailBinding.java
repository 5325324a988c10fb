/*
 * Wraps the views of the community_activity_writing_detail layout so callers reach them as typed
 * final fields instead of calling findViewById repeatedly. The one-argument inflate delegates to
 * the three-argument inflate. That method inflates the layout, optionally attaches it to a parent,
 * and passes the root to bind. bind resolves each required child by id and calls the constructor
 * only after all of them are found. Instances share no state; each one holds references into a
 * single inflated view tree, and getRoot returns that tree's top ConstraintLayout.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityActivityWritingDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final TextView replyCommentCountTextView;

  @NonNull
  public final ImageButton replyCommentImageButton;

  @NonNull
  public final ConstraintLayout replyContainerConstrainLayout;

  @NonNull
  public final EditText replyEditText;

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
   * Only assigns the references. The lookups, null checks and root cast that make the NonNull
   * annotations true all happen in bind, so code that calls this constructor directly must supply
   * matching views itself.
   */
  public CommunityActivityWritingDetailBinding(@NonNull ConstraintLayout rootConstraintLayout,
      @NonNull ImageView backImageView, @NonNull WebView contentWebView,
      @NonNull TextView replyCommentCountTextView, @NonNull ImageButton replyCommentImageButton,
      @NonNull ConstraintLayout replyContainerConstrainLayout, @NonNull EditText replyEditText,
      @NonNull ImageView replySendImageView, @NonNull Guideline replyStartMarginGuideline,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarConstraintLayout,
      @NonNull TextView toolbarTitleTextView) {
    this.rootConstraintLayout = rootConstraintLayout;
    this.backImageView = backImageView;
    this.contentWebView = contentWebView;
    this.replyCommentCountTextView = replyCommentCountTextView;
    this.replyCommentImageButton = replyCommentImageButton;
    this.replyContainerConstrainLayout = replyContainerConstrainLayout;
    this.replyEditText = replyEditText;
    this.replySendImageView = replySendImageView;
    this.replyStartMarginGuideline = replyStartMarginGuideline;
    this.toolbar = toolbar;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from the view it was given, which is the
    // top of the inflated tree.
    return rootConstraintLayout;
  }

  @NonNull
  public static CommunityActivityWritingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container is available to generate LayoutParams for the inflated
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityWritingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies the root's
    // LayoutParams, and attaching is done separately below. This keeps bind receiving the layout's
    // own root, because inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.community_activity_writing_detail, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityWritingDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the exception message reports.
    int id;
    // Each step stores its id before looking the view up and breaks out of this block on null, so
    // reaching the return means all eleven child views were found. For example, if reply_editText
    // is absent, id equals R.id.reply_editText at the break, the later lookups are skipped, and
    // the message names that resource.
    missingId: {
      id = R.id.back_imageView;
      // findChildViewById searches only the root's descendants, not the root itself. It returns
      // null when no descendant has the id or when the root is not a ViewGroup.
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.content_webView;
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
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

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with ClassCastException instead of the missing-view exception.
      return new CommunityActivityWritingDetailBinding((ConstraintLayout) rootView, backImageView,
          contentWebView, replyCommentCountTextView, replyCommentImageButton,
          replyContainerConstrainLayout, replyEditText, replySendImageView, replyStartMarginGuideline,
          toolbar, toolbarConstraintLayout, toolbarTitleTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so every field of a returned binding refers to a real
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
