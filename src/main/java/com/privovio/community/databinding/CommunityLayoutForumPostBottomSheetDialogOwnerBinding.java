/*
 * Binds a five-button layout, with delete, edit, impeach, promote and share buttons, under a
 * ConstraintLayout root from community_layout_forum_post_bottom_sheet_dialog_owner. inflate
 * produces the root, and bind looks up all five buttons by id in field order before the
 * constructor stores them. It covers the buttons of the two smaller button layouts plus edit and
 * promote.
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

public final class CommunityLayoutForumPostBottomSheetDialogOwnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button impeachButton;

  @NonNull
  public final Button promoteButton;

  @NonNull
  public final Button shareButton;

  /**
   * No checks here; bind is what guarantees that each button exists.
   */
  public CommunityLayoutForumPostBottomSheetDialogOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteButton, @NonNull Button editButton, @NonNull Button impeachButton,
      @NonNull Button promoteButton, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.impeachButton = impeachButton;
    this.promoteButton = promoteButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must place the detached root itself.
   */
  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogOwnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogOwnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root, not the parent; the manual addView below
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.community_layout_forum_post_bottom_sheet_dialog_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogOwnerBinding bind(
      @NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so a break carries the failing id. For example, with
    // delete_button and edit_button present and impeach_button absent, the message names
    // impeach_button and promote_button is never looked up.
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.impeach_button;
      Button impeachButton = ViewBindings.findChildViewById(rootView, id);
      if (impeachButton == null) {
        break missingId;
      }

      id = R.id.promote_button;
      Button promoteButton = ViewBindings.findChildViewById(rootView, id);
      if (promoteButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new CommunityLayoutForumPostBottomSheetDialogOwnerBinding(
          (ConstraintLayout) rootView, deleteButton, editButton, impeachButton, promoteButton,
          shareButton);
    }
    // getResourceName converts the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
