/*
 * Holds typed references to the views of the forum_fragment_cmoney_web layout: a ConstraintLayout
 * root, two child ConstraintLayouts and a VideoEnabledWebView. Callers either inflate the layout
 * through one of the inflate overloads, both of which end in bind, or call bind on a view tree
 * they already inflated. bind looks up each child by id and stops at the first one that is absent.
 * The fields are final, so one binding serves for the life of the view tree.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.cmoneyweb.VideoEnabledWebView;

public final class ForumFragmentCmoneyWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout nonVideoConstraintLayout;

  @NonNull
  public final ConstraintLayout videoConstraintLayout;

  @NonNull
  public final VideoEnabledWebView webView;

  public ForumFragmentCmoneyWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nonVideoConstraintLayout,
      @NonNull ConstraintLayout videoConstraintLayout, @NonNull VideoEnabledWebView webView) {
    this.rootView = rootView;
    this.nonVideoConstraintLayout = nonVideoConstraintLayout;
    this.videoConstraintLayout = videoConstraintLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumFragmentCmoneyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumFragmentCmoneyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent for the root without attaching it. Attaching is then done by hand below, so bind
    // always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.forum_fragment_cmoney_web, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumFragmentCmoneyWebBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a lookup fails and control breaks out of
    // this labeled block, id names exactly the missing view. The lookups run
    // non_video_constraintLayout, then video_constraintLayout, then webView, and only the first
    // absent one is reported.
    missingId: {
      id = R.id.non_video_constraintLayout;
      ConstraintLayout nonVideoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.video_constraintLayout;
      ConstraintLayout videoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      VideoEnabledWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ForumFragmentCmoneyWebBinding((ConstraintLayout) rootView,
          nonVideoConstraintLayout, videoConstraintLayout, webView);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
