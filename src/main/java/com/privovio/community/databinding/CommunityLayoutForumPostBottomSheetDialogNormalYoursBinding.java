/*
 * Binds a two-button layout with delete and share buttons under a ConstraintLayout root, from
 * community_layout_forum_post_bottom_sheet_dialog_normal_yours. Both inflate overloads finish in
 * bind, which resolves the buttons by id and passes them to the constructor. getRoot gives the
 * root for display.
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

public final class CommunityLayoutForumPostBottomSheetDialogNormalYoursBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button shareButton;

  /**
   * Stores references only and does not check for null; bind does that before calling it.
   */
  public CommunityLayoutForumPostBottomSheetDialogNormalYoursBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button deleteButton,
      @NonNull Button shareButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogNormalYoursBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogNormalYoursBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself, so the returned view is always the root of this
    // layout, which bind casts; parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.community_layout_forum_post_bottom_sheet_dialog_normal_yours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogNormalYoursBinding bind(
      @NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // delete_button is checked first, so a root that contains share_button but not delete_button
    // fails on delete_button.
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new CommunityLayoutForumPostBottomSheetDialogNormalYoursBinding(
          (ConstraintLayout) rootView, deleteButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
