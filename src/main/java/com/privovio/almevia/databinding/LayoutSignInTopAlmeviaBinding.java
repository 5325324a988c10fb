/*
 * Gives typed access to the one ImageView of layout_sign_in_top_almevia. An instance comes either
 * from inflate, which builds the tree and passes it to bind, or from bind on an existing tree.
 * bind throws if the ImageView is absent, so the field is never null on a constructed instance.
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

/**
 * Binds layout_sign_in_top_almevia: the views its screen looks up.
 */
public final class LayoutSignInTopAlmeviaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView signInCustomTopImageView;

  private LayoutSignInTopAlmeviaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView signInCustomTopImageView) {
    this.rootView = rootView;
    this.signInCustomTopImageView = signInCustomTopImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInTopAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInTopAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's root; a given parent only supplies
    // LayoutParams. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_sign_in_top_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInTopAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sign_in_custom_top_imageView;
      ImageView signInCustomTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (signInCustomTopImageView == null) {
        break missingId;
      }
      return new LayoutSignInTopAlmeviaBinding((ConstraintLayout) rootView, signInCustomTopImageView);
    }
    // Reached only when the ImageView lookup returned null. id still holds
    // sign_in_custom_top_imageView, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
