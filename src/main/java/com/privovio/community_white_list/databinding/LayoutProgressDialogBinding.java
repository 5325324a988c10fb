/*
 * Holds typed references to the layout_progress_dialog layout: a ConstraintLayout root and a
 * single required ProgressBar found under the id progress_textView. Either inflate overload
 * inflates the layout and passes the root to bind. bind builds the binding, or throws
 * NullPointerException with that id's resource name when the child is absent.
 */
package com.privovio.community_white_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community_white_list.R;

public final class LayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Although the name suggests text, this field is typed and looked up as a ProgressBar.
   */
  @NonNull
  public final ProgressBar progressTextView;

  public LayoutProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressTextView) {
    this.rootView = rootView;
    this.progressTextView = progressTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done below when
    // attachToParent is true, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.progress_textView;
      ProgressBar progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutProgressDialogBinding((ConstraintLayout) rootView, progressTextView);
    }
    // The failed id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
