/*
 * Binds the tutor layout, whose only required child is a ViewPager2. inflate builds
 * R.layout.activity_tutor and hands the root to bind, which either returns a binding or throws
 * with the name of the missing id.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.android_linenrufuture.R;

public final class ActivityTutorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 tutorViewPager;

  public ActivityTutorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 tutorViewPager) {
    this.rootView = rootView;
    this.tutorViewPager = tutorViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the attachToParent check below does the
    // attaching and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_tutor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // There is only one lookup, so the error path can only ever report R.id.tutor_viewPager.
    missingId: {
      id = R.id.tutor_viewPager;
      ViewPager2 tutorViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorViewPager == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other type throws ClassCastException
      // here.
      return new ActivityTutorBinding((ConstraintLayout) rootView, tutorViewPager);
    }
    // The name of the missing id is resolved from the root view's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
