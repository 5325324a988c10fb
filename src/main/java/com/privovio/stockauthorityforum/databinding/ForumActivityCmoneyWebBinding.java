/*
 * Holds the two views of the forum_activity_cmoney_web layout: a ConstraintLayout root and one
 * FrameLayout child. Either inflate overload builds the tree and passes its root to bind, which
 * finds the child, casts the root and returns the holder. bind also works on a view inflated
 * elsewhere, and a missing child ends in a NullPointerException naming its id.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumActivityCmoneyWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout webFrameLayout;

  public ForumActivityCmoneyWebBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout webFrameLayout) {
    this.rootLayout = rootLayout;
    this.webFrameLayout = webFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ForumActivityCmoneyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumActivityCmoneyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while the attaching is done by hand
    // below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.forum_activity_cmoney_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumActivityCmoneyWebBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.web_frameLayout;
      FrameLayout webFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (webFrameLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ForumActivityCmoneyWebBinding((ConstraintLayout) rootView, webFrameLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
