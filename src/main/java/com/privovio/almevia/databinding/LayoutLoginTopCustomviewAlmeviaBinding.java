/*
 * Binds layout_login_top_customview_almevia, whose ConstraintLayout root is exposed both as
 * rootView and as loginCustomTopConstrainLayout and holds one ImageView. inflate inflates the
 * layout and hands its root to bind, which throws a NullPointerException naming
 * login_customTop_imageView when that view is absent.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.almevia.R;

public final class LayoutLoginTopCustomviewAlmeviaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled by casting the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout loginCustomTopConstrainLayout;

  @NonNull
  public final ImageView loginCustomTopImageView;

  public LayoutLoginTopCustomviewAlmeviaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loginCustomTopConstrainLayout,
      @NonNull ImageView loginCustomTopImageView) {
    this.rootView = rootView;
    this.loginCustomTopConstrainLayout = loginCustomTopConstrainLayout;
    this.loginCustomTopImageView = loginCustomTopImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginTopCustomviewAlmeviaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginTopCustomviewAlmeviaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.layout_login_top_customview_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginTopCustomviewAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException and never reaches the missing-view path.
      ConstraintLayout loginCustomTopConstrainLayout = (ConstraintLayout) rootView;

      id = R.id.login_customTop_imageView;
      ImageView loginCustomTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginCustomTopImageView == null) {
        break missingId;
      }

      return new LayoutLoginTopCustomviewAlmeviaBinding((ConstraintLayout) rootView,
          loginCustomTopConstrainLayout, loginCustomTopImageView);
    }
    // Reached only when the ImageView lookup breaks, so the message always names
    // login_customTop_imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
