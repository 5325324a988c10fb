/*
 * Binds layout_forgotpassword_tabitem_loginlirary, whose root ConstraintLayout is exposed twice,
 * as rootView and as forgotPasswordTabCustomViewConstraintLayout. Its other two views use the
 * framework ids android.R.id.icon and android.R.id.text1 rather than app ids. inflate inflates the
 * layout and passes the root to bind, which throws a NullPointerException naming the first child
 * it cannot find.
 */
package com.privovio.almevia.databinding;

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

import com.privovio.almevia.R;

public final class LayoutForgotpasswordTabitemLoginliraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout forgotPasswordTabCustomViewConstraintLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  public LayoutForgotpasswordTabitemLoginliraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout forgotPasswordTabCustomViewConstraintLayout,
      @NonNull ImageView icon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.forgotPasswordTabCustomViewConstraintLayout = forgotPasswordTabCustomViewConstraintLayout;
    this.icon = icon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgotpasswordTabitemLoginliraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForgotpasswordTabitemLoginliraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_forgotpassword_tabitem_loginlirary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgotpasswordTabitemLoginliraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting the root, so this field never reaches the missing-view path; a root of
      // another type throws ClassCastException before any lookup.
      ConstraintLayout forgotPasswordTabCustomViewConstraintLayout = (ConstraintLayout) rootView;

      // A framework id, so a failed lookup is reported as android:id/icon rather than under the
      // app's package.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Checked only after icon is found, so a layout missing both names icon alone.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new LayoutForgotpasswordTabitemLoginliraryBinding((ConstraintLayout) rootView,
          forgotPasswordTabCustomViewConstraintLayout, icon, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
