/*
 * Binds the new-post loading layout, whose only required child is a ProgressBar under a
 * ConstraintLayout root. inflate passes the new tree to bind, which is the one place that resolves
 * the child and checks that it exists.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutNewpostLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ProgressBar progressBar;

  public CommunityLayoutNewpostLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootConstraintLayout = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static CommunityLayoutNewpostLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutNewpostLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, which bind
    // needs for its cast. Attachment, when asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.community_layout_newpost_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutNewpostLoadingBinding bind(@NonNull View rootView) {
    // Look up each child; the first one missing is reported by its ID.
    int id;
    missingId: {
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      // A null here sends control past the block to build the error message. This happens, for
      // example, when the layout lacks R.id.progressBar or rootView has no children.
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      return new CommunityLayoutNewpostLoadingBinding((ConstraintLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
