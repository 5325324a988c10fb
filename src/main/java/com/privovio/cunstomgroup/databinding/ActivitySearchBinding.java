/*
 * Binds the activity_search layout: a root ConstraintLayout, a FragmentContainerView, a Toolbar
 * and a TextView. Inflating passes the new root to bind, which resolves the three children by id
 * in a fixed order and builds the binding, or throws naming the first id it could not find. The
 * root itself is exposed twice, as rootView and as searchContainerConstraintLayout.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchContainerConstraintLayout;

  @NonNull
  public final FragmentContainerView searchFragmentContainerView;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  public ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchContainerConstraintLayout,
      @NonNull FragmentContainerView searchFragmentContainerView, @NonNull Toolbar searchToolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.searchContainerConstraintLayout = searchContainerConstraintLayout;
    this.searchFragmentContainerView = searchFragmentContainerView;
    this.searchToolbar = searchToolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView after inflation keeps the returned view as the
    // layout's top view while still applying parent's layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made for this field: the root view itself is cast and stored, so
      // searchContainerConstraintLayout and rootView are the same object, and a root of any other
      // type throws ClassCastException here.
      ConstraintLayout searchContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.search_fragmentContainerView;
      FragmentContainerView searchFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      // If both the toolbar and this title are absent, only the toolbar's id is reported, because
      // the checks run in order and stop at the first null.
      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      return new ActivitySearchBinding((ConstraintLayout) rootView, searchContainerConstraintLayout,
          searchFragmentContainerView, searchToolbar, toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
