/*
 * Binds the video detail layout: a toolbar with a back image and title, a WebView, and a plain
 * View, all under a ConstraintLayout root. Both inflate overloads pass the new tree to bind, which
 * finds each child by id in order and throws on the first one missing, naming it. The video detail
 * container is the root itself, so it and rootLayout are one object.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final ConstraintLayout videoDetailContainerConstraintLayout;

  @NonNull
  public final WebView webView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the binding.
   */
  @NonNull
  public final View webViewTouchView;

  public CommunityActivityVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarConstraintLayout, @NonNull TextView toolbarTitleTextView,
      @NonNull ConstraintLayout videoDetailContainerConstraintLayout, @NonNull WebView webView,
      @NonNull View webViewTouchView) {
    this.rootLayout = rootView;
    this.backImageView = backImageView;
    this.toolbar = toolbar;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.videoDetailContainerConstraintLayout = videoDetailContainerConstraintLayout;
    this.webView = webView;
    this.webViewTouchView = webViewTouchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommunityActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only lends layout params; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.community_activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id still naming that view, skipping
    // construction and falling through to the throw.
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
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

      // Reuses the root instead of looking up a child, so it sets no id; the cast throws
      // ClassCastException if the root is another view type.
      ConstraintLayout videoDetailContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webView_touch_view;
      View webViewTouchView = ViewBindings.findChildViewById(rootView, id);
      if (webViewTouchView == null) {
        break missingId;
      }

      return new CommunityActivityVideoDetailBinding((ConstraintLayout) rootView, backImageView,
          toolbar, toolbarConstraintLayout, toolbarTitleTextView,
          videoDetailContainerConstraintLayout, webView, webViewTouchView);
    }
    // Reached only through a break, so id always holds a required view's id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
