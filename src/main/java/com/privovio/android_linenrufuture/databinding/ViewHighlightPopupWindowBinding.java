/*
 * Binds the view_highlight_popup_window layout: a divider, a RecyclerView, and time title and
 * content texts under a ConstraintLayout root. inflate produces the tree, and bind resolves the
 * four children by ID in order, constructing the holder only if all are present. The RecyclerView
 * is handed out as found, and this class sets neither an adapter nor a layout manager on it.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ViewHighlightPopupWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divideLineView;

  @NonNull
  public final RecyclerView highlightInformationListView;

  @NonNull
  public final TextView timeContentTextView;

  @NonNull
  public final TextView timeTitleTextView;

  public ViewHighlightPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLineView, @NonNull RecyclerView highlightInformationListView,
      @NonNull TextView timeContentTextView, @NonNull TextView timeTitleTextView) {
    this.rootView = rootView;
    this.divideLineView = divideLineView;
    this.highlightInformationListView = highlightInformationListView;
    this.timeContentTextView = timeContentTextView;
    this.timeTitleTextView = timeTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHighlightPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied. Popup or dialog hosts that
    // have no parent view get the root's default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHighlightPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because inflation itself never
    // attaches.
    View root = inflater.inflate(R.layout.view_highlight_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHighlightPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // The search order is divider, list, time content, time title. For example, if only
    // time_title_textView is missing, the first three lookups succeed and id is that ID when the
    // block is left.
    missingId: {
      id = R.id.divide_line_view;
      View divideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineView == null) {
        break missingId;
      }

      id = R.id.highlight_information_listView;
      RecyclerView highlightInformationListView = ViewBindings.findChildViewById(rootView, id);
      if (highlightInformationListView == null) {
        break missingId;
      }

      id = R.id.time_content_textView;
      TextView timeContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeContentTextView == null) {
        break missingId;
      }

      id = R.id.time_title_textView;
      TextView timeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleTextView == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout. A different root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ViewHighlightPopupWindowBinding((ConstraintLayout) rootView, divideLineView,
          highlightInformationListView, timeContentTextView, timeTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
