/*
 * Binds the item_article_read_mask_view layout, a ConstraintLayout holding one image with id
 * has_read_imageView. Both article bindings call its bind on a child of their own trees. inflate
 * builds the layout on its own and routes through the same bind.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ItemArticleReadMaskViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView hasReadImageView;

  public ItemArticleReadMaskViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hasReadImageView) {
    this.rootView = rootView;
    this.hasReadImageView = hasReadImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleReadMaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleReadMaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, the root is added by addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_article_read_mask_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleReadMaskViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is absent, the break leads straight to the error, whose
      // message ends in "id/has_read_imageView".
      id = R.id.has_read_imageView;
      ImageView hasReadImageView = ViewBindings.findChildViewById(rootView, id);
      if (hasReadImageView == null) {
        break missingId;
      }

      // The cast means any view handed to bind, including one found inside an article layout, must
      // be a ConstraintLayout.
      return new ItemArticleReadMaskViewBinding((ConstraintLayout) rootView, hasReadImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
