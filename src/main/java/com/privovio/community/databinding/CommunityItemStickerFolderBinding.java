/*
 * Binds the folder image in the community_item_sticker_folder layout. inflate creates the views
 * and hands the root to bind. bind looks up the one required image and returns a holder of final
 * fields, or throws naming the missing id.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityItemStickerFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child the binding requires; any other views in the layout are not held here.
   */
  @NonNull
  public final ImageView folderImageView;

  public CommunityItemStickerFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView folderImageView) {
    this.rootView = rootView;
    this.folderImageView = folderImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityItemStickerFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityItemStickerFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-param resolution only. The root is added to parent by hand
    // when attachToParent is true, so a null parent is only valid with false.
    View root = inflater.inflate(R.layout.community_item_sticker_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityItemStickerFolderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports folder_imageView.
    missingId: {
      id = R.id.folder_imageView;
      ImageView folderImageView = ViewBindings.findChildViewById(rootView, id);
      if (folderImageView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's top
      // view is another type.
      return new CommunityItemStickerFolderBinding((ConstraintLayout) rootView, folderImageView);
    }
    // Converts the numeric id to its resource name so the error identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
