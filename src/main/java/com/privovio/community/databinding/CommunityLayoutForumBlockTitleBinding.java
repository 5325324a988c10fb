/*
 * Binds the community_layout_forum_block_title layout, whose root ConstraintLayout contains an
 * included header. bind finds the included view by text_head_include and builds a nested
 * CommunityLayoutForumFolderHeadBinding from it. It then returns a holder of the root, the root
 * again as showLayout, and the nested binding. inflate creates the views and delegates to bind.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutForumBlockTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout showLayout;

  /**
   * A nested binding rather than a plain view, so the header's own children are reached through
   * this field.
   */
  @NonNull
  public final CommunityLayoutForumFolderHeadBinding textHeadInclude;

  public CommunityLayoutForumBlockTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout showLayout,
      @NonNull CommunityLayoutForumFolderHeadBinding textHeadInclude) {
    this.rootView = rootView;
    this.showLayout = showLayout;
    this.textHeadInclude = textHeadInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutForumBlockTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutForumBlockTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without being attached to. addView runs only for
    // attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.community_layout_forum_block_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutForumBlockTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // showLayout is the root itself, so no lookup can fail for it; a non-ConstraintLayout root
      // throws ClassCastException here.
      ConstraintLayout showLayout = (ConstraintLayout) rootView;

      id = R.id.text_head_include;
      // Looked up as a plain View because the included layout's own binding types its children.
      View textHeadInclude = ViewBindings.findChildViewById(rootView, id);
      if (textHeadInclude == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind propagates from this call instead of reaching
      // the message below.
      CommunityLayoutForumFolderHeadBinding binding_textHeadInclude = CommunityLayoutForumFolderHeadBinding.bind(textHeadInclude);

      return new CommunityLayoutForumBlockTitleBinding((ConstraintLayout) rootView, showLayout,
          binding_textHeadInclude);
    }
    // Reached only when text_head_include itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
