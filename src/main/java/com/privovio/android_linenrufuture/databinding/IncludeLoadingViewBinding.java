/*
 * Turns the include_loading_view layout into a holder for its root, progress indicator and message
 * text. Both inflate overloads build the view tree and hand its root to bind. bind can also be
 * called on a root inflated elsewhere. bind finds each child by id, so a layout missing either id
 * fails the same way on every path.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * <p>Represents a loading view</p>
 */
public final class IncludeLoadingViewBinding implements ViewBinding {
  /**
   * Value returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's top
   * element must be one or a ClassCastException is thrown.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final TextView messageTextView;

  public IncludeLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.circularProgressIndicator = circularProgressIndicator;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachToRoot is forced to false. The explicit addView below does any attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingViewBinding bind(@NonNull View rootView) {
    // Keeps the id currently being searched, so that after a break the error names the first child
    // that was not found.
    int id;
    missingId: {
      id = R.id.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.message_textView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      return new IncludeLoadingViewBinding((ConstraintLayout) rootView, circularProgressIndicator,
          messageTextView);
    }
    // For example, if message_textView is absent, id still holds that id and the message ends in
    // "id/message_textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
