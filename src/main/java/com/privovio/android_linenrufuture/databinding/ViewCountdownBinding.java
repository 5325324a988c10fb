/*
 * Gives typed access to the view_countdown layout: a root ConstraintLayout holding an image view
 * and a TextView. Both inflate overloads inflate that resource and route through bind. bind
 * resolves the image first and the text second, so a layout missing both reports only
 * appCompatImageView.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ViewCountdownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  /**
   * Declared as a plain TextView, so callers get only TextView methods from this field unless they
   * cast.
   */
  @NonNull
  public final TextView textSwitcherLayout;

  public ViewCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textSwitcherLayout) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.textSwitcherLayout = textSwitcherLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached to by the inflater itself. The
    // addView below does that, and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.view_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountdownBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error code. The block can never end normally because
    // its last statement returns, so reaching the code after it always means a lookup failed.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.textSwitcher_layout;
      TextView textSwitcherLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcherLayout == null) {
        break missingId;
      }

      return new ViewCountdownBinding((ConstraintLayout) rootView, appCompatImageView,
          textSwitcherLayout);
    }
    // id still holds the ID whose lookup returned null, so its resource name identifies exactly
    // which view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
