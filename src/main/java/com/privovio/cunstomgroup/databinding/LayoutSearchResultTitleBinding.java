/*
 * Holds the views of the search-result title layout. inflate inflates it, optionally adds it to
 * the parent, and hands it to bind. bind finds the required text view and throws
 * NullPointerException with the resource name when that view is absent. The root view must be a
 * ConstraintLayout, because bind casts it.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;

/**
 * References to the views of R.layout.layout_search_result_title; the root is the title container.
 */
public final class LayoutSearchResultTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchResultContainerConstrainLayout;

  @NonNull
  public final TextView searchResultTextView;

  public LayoutSearchResultTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchResultContainerConstrainLayout,
      @NonNull TextView searchResultTextView) {
    this.rootView = rootView;
    this.searchResultContainerConstrainLayout = searchResultContainerConstrainLayout;
    this.searchResultTextView = searchResultTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's own root, not the parent; it
    // is added by hand below.
    View root = inflater.inflate(R.layout.layout_search_result_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultTitleBinding bind(@NonNull View rootView) {
    int id = R.id.search_result_textView;
    TextView searchResultTextView = ViewBindings.findChildViewById(rootView, id);
    if (searchResultTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The container field is the root itself, so both fields name the same view.
    return new LayoutSearchResultTitleBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
        searchResultTextView);
  }
}
