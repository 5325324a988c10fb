/*
 * Binds the views of the layout_tutor_pager layout into one holder: inflate builds the view tree
 * from that layout resource and hands its root to bind, which looks up the two required children
 * by ID and wraps them, together with the root, in final fields. Callers can inflate a fresh tree
 * or bind one they already have, and both routes end in bind. A layout missing either child
 * therefore fails at bind time with an exception that names the absent ID, never later at first
 * use.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class LayoutTutorPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View clickNextView;

  @NonNull
  public final AppCompatImageView tutorPager;

  public LayoutTutorPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickNextView, @NonNull AppCompatImageView tutorPager) {
    this.rootView = rootView;
    this.clickNextView = clickNextView;
    this.tutorPager = tutorPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the root.
    // Attachment happens below only when asked for, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tutor_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id holds the first missing ID and the
    // error message can name it.
    missingId: {
      id = R.id.click_next_view;
      View clickNextView = ViewBindings.findChildViewById(rootView, id);
      if (clickNextView == null) {
        break missingId;
      }

      id = R.id.tutor_pager;
      AppCompatImageView tutorPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorPager == null) {
        break missingId;
      }

      return new LayoutTutorPagerBinding((ConstraintLayout) rootView, clickNextView, tutorPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
