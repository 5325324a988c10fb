/*
 * Holds typed references to the views of the activity_bind_cell_phone layout: an action bar
 * ConstraintLayout, a back AppCompatImageView and a FrameLayout, all under a ConstraintLayout
 * root. Both inflate overloads create the layout and pass it to bind. bind finds each child by id
 * and builds the binding, or throws naming the id that is missing.
 */
package com.privovio.community_white_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community_white_list.R;

public final class ActivityGalviLorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBarConstraintLayout;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final FrameLayout frameLayout;

  public ActivityGalviLorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBarConstraintLayout,
      @NonNull AppCompatImageView backImageView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.actionBarConstraintLayout = actionBarConstraintLayout;
    this.backImageView = backImageView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalviLorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalviLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can derive layout params. Attaching happens below and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_cell_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalviLorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.action_bar_constraintLayout;
      ConstraintLayout actionBarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.back_imageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGalviLorBinding((ConstraintLayout) rootView,
          actionBarConstraintLayout, backImageView, frameLayout);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
