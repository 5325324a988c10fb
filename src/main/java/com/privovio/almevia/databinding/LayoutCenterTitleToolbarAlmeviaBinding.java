/*
 * Binds the centered-title toolbar layout, which both fragment bindings in this package reuse
 * through their toolbar_include. bind looks up the Toolbar and the TitleTextView under the given
 * root and throws a NullPointerException naming the first id it cannot find. inflate inflates the
 * layout and then hands the root to bind, which the enclosing bindings also call directly on their
 * include view.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.almevia.R;
import com.privovio.almevia.view.custom.TitleTextView;

/**
 * Each bind call builds a new instance over the given view without caching, so two calls on one
 * root give two bindings sharing the same views.
 */
public final class LayoutCenterTitleToolbarAlmeviaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar normalToolbar;

  @NonNull
  public final TitleTextView toolbarTitleTextView;

  public LayoutCenterTitleToolbarAlmeviaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar normalToolbar, @NonNull TitleTextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.normalToolbar = normalToolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCenterTitleToolbarAlmeviaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCenterTitleToolbarAlmeviaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from the parent; a true attachToParent needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.layout_center_title_toolbar_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCenterTitleToolbarAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.normal_toolbar;
      Toolbar normalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (normalToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      // TitleTextView is a project view type; the generic lookup casts the found view to it, so a
      // view of another type under this id throws ClassCastException.
      TitleTextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutCenterTitleToolbarAlmeviaBinding((ConstraintLayout) rootView,
          normalToolbar, toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
