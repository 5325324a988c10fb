/*
 * Binds the fragment_web_almevia layout: inflate produces the root and passes it to bind, which
 * resolves the WebView and the toolbar include by id and wraps the include in its own binding. A
 * missing id ends in a NullPointerException that names it, so a returned binding has both views
 * set.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.almevia.R;

/**
 * Binds fragment_web_almevia, which holds a WebView and the shared centered-title toolbar
 * include.
 */
public final class FragmentWebAlmeviaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView showUrlWebView;

  /**
   * Holds the nested toolbar binding rather than the include's raw view; the toolbar and its title
   * are reached through it.
   */
  @NonNull
  public final LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude;

  public FragmentWebAlmeviaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView showUrlWebView,
      @NonNull LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude) {
    this.rootView = rootView;
    this.showUrlWebView = showUrlWebView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_web_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id still holding the missing view's id; the
    // WebView is checked before the toolbar include.
    missingId: {
      id = R.id.show_url_webView;
      WebView showUrlWebView = ViewBindings.findChildViewById(rootView, id);
      if (showUrlWebView == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The include's bind can itself throw if the toolbar layout lacks one of its own required
      // children.
      LayoutCenterTitleToolbarAlmeviaBinding binding_toolbarInclude = LayoutCenterTitleToolbarAlmeviaBinding.bind(toolbarInclude);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentWebAlmeviaBinding((ConstraintLayout) rootView, showUrlWebView,
          binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
