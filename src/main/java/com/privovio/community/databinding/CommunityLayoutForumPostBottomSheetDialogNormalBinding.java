/*
 * Binds a two-button layout, impeach and share, under a ConstraintLayout root. inflate loads
 * community_layout_forum_post_bottom_sheet_dialog_normal and passes the root to bind, which looks
 * up both buttons by id and builds the binding. A missing button ends in a NullPointerException
 * naming its id.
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

public final class CommunityLayoutForumPostBottomSheetDialogNormalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button impeachButton;

  @NonNull
  public final Button shareButton;

  public CommunityLayoutForumPostBottomSheetDialogNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button impeachButton, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.impeachButton = impeachButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached because with attach set to true the inflater would return parent instead
    // of this root. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.community_layout_forum_post_bottom_sheet_dialog_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumPostBottomSheetDialogNormalBinding bind(
      @NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // impeach_button is tried first, so if both buttons are missing only impeach_button is
    // reported.
    missingId: {
      id = R.id.impeach_button;
      Button impeachButton = ViewBindings.findChildViewById(rootView, id);
      if (impeachButton == null) {
        break missingId;
      }

      // R.id.share_button is one app-wide id that other layouts use too. The search stays inside
      // this root, so views from those layouts cannot be matched here.
      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new CommunityLayoutForumPostBottomSheetDialogNormalBinding((ConstraintLayout) rootView,
          impeachButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
