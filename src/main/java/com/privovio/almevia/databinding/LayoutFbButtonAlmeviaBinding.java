/*
 * Binds layout_fb_button_almevia so callers get typed access to its four required views. inflate
 * inflates the layout and passes the root to bind, which looks the views up in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Otherwise bind builds the
 * binding with every field set, and getRoot returns the ConstraintLayout that holds them.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.almevia.R;

/**
 * Binds layout_fb_button_almevia: an image, a label and two Guideline views that serve as
 * constraint anchors. All four are required.
 */
public final class LayoutFbButtonAlmeviaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fbImageView;

  @NonNull
  public final TextView fbTextView;

  /**
   * Guidelines draw nothing but are still required here; a layout without this id fails to bind.
   */
  @NonNull
  public final Guideline iconFbLeftGuideLine;

  /**
   * Second anchor, looked up last; its absence is reported only when the other three views were
   * found.
   */
  @NonNull
  public final Guideline loginFbTextViewLeftGuideLine;

  public LayoutFbButtonAlmeviaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fbImageView, @NonNull TextView fbTextView,
      @NonNull Guideline iconFbLeftGuideLine, @NonNull Guideline loginFbTextViewLeftGuideLine) {
    this.rootView = rootView;
    this.fbImageView = fbImageView;
    this.fbTextView = fbTextView;
    this.iconFbLeftGuideLine = iconFbLeftGuideLine;
    this.loginFbTextViewLeftGuideLine = loginFbTextViewLeftGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFbButtonAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFbButtonAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.layout_fb_button_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFbButtonAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is image, text, then the two guidelines; if both fb_imageView and fb_textView
    // are missing, only fb_imageView is named, because the first break ends the search.
    missingId: {
      id = R.id.fb_imageView;
      ImageView fbImageView = ViewBindings.findChildViewById(rootView, id);
      if (fbImageView == null) {
        break missingId;
      }

      id = R.id.fb_textView;
      TextView fbTextView = ViewBindings.findChildViewById(rootView, id);
      if (fbTextView == null) {
        break missingId;
      }

      id = R.id.icon_fb_left_guideLine;
      Guideline iconFbLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (iconFbLeftGuideLine == null) {
        break missingId;
      }

      id = R.id.login_fb_textView_left_guideLine;
      Guideline loginFbTextViewLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (loginFbTextViewLeftGuideLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutFbButtonAlmeviaBinding((ConstraintLayout) rootView, fbImageView,
          fbTextView, iconFbLeftGuideLine, loginFbTextViewLeftGuideLine);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
