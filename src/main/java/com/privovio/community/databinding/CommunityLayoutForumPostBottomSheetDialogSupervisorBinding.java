/*
 * Wraps the supervisor bottom sheet layout, a ConstraintLayout root with three required buttons,
 * in a binding that exposes each button as a final field. Both inflate overloads end in bind. bind
 * finds every child by id and casts the root, then either builds the binding or throws if a button
 * is absent.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutForumPostBottomSheetDialogSupervisorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button impeachButton;

  @NonNull
  public final Button shareButton;

  public CommunityLayoutForumPostBottomSheetDialogSupervisorBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button deleteButton,
      @NonNull Button impeachButton, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.impeachButton = impeachButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogSupervisorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogSupervisorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachToRoot true it would return the
    // parent instead of the inflated root, and bind would search the wrong view. Here the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.community_layout_forum_post_bottom_sheet_dialog_supervisor, parent, false);
    // When attachToParent is true the parent must not be null, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogSupervisorBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id still holding the lookup that failed, so only the first
    // missing button is reported. For example, if impeach_button is absent, share_button is never
    // looked up.
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.impeach_button;
      Button impeachButton = ViewBindings.findChildViewById(rootView, id);
      if (impeachButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new CommunityLayoutForumPostBottomSheetDialogSupervisorBinding((ConstraintLayout) rootView, deleteButton,
          impeachButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
