/*
 * Ties the forum folder header layout to typed fields: a click target view, a fold-state image and
 * a title text, all inside a ConstraintLayout root. Both inflate overloads end in bind, which
 * looks each child up by id and hands the results to the constructor. bind can also be called on a
 * root that was inflated elsewhere.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutForumFolderHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View folderClickView;

  @NonNull
  public final ImageView folderHeadFoldStateImageView;

  @NonNull
  public final TextView folderHeadTitleTextView;

  /**
   * Stores the views without checking them; only bind guarantees they were found.
   */
  public CommunityLayoutForumFolderHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View folderClickView, @NonNull ImageView folderHeadFoldStateImageView,
      @NonNull TextView folderHeadTitleTextView) {
    this.rootView = rootView;
    this.folderClickView = folderClickView;
    this.folderHeadFoldStateImageView = folderHeadFoldStateImageView;
    this.folderHeadTitleTextView = folderHeadTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutForumFolderHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumFolderHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that fit that
    // parent. Attaching happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.community_layout_forum_folder_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumFolderHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ids are tried in field order and id keeps the last one tried, so only the first missing view
    // is named. For example, if folder_click_view is found but the fold-state image is not, the
    // message names folder_head_fold_state_imageView.
    missingId: {
      id = R.id.folder_click_view;
      View folderClickView = ViewBindings.findChildViewById(rootView, id);
      if (folderClickView == null) {
        break missingId;
      }

      id = R.id.folder_head_fold_state_imageView;
      ImageView folderHeadFoldStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (folderHeadFoldStateImageView == null) {
        break missingId;
      }

      id = R.id.folder_head_title_textView;
      TextView folderHeadTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (folderHeadTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new CommunityLayoutForumFolderHeadBinding((ConstraintLayout) rootView, folderClickView,
          folderHeadFoldStateImageView, folderHeadTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
