/*
 * Binds the activity_launch layout, a root ConstraintLayout with four ImageViews for logos and
 * titles. inflate inflates the layout and passes its root to bind. bind looks up each image by ID
 * in a fixed order and builds the binding, or throws a NullPointerException naming the first ID it
 * cannot find.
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

/**
 * View binding for R.layout.activity_launch
 */
public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView launchAppLogo;

  @NonNull
  public final ImageView launchCmoneyLogoImageView;

  @NonNull
  public final ImageView launchMainTitleImageView;

  @NonNull
  public final ImageView launchSubTitleImageView;

  /**
   * All four image parameters share the ImageView type, so direct callers must keep this order or
   * the images are swapped without a compile error.
   */
  public ActivityLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView launchAppLogo, @NonNull ImageView launchCmoneyLogoImageView,
      @NonNull ImageView launchMainTitleImageView, @NonNull ImageView launchSubTitleImageView) {
    this.rootView = rootView;
    this.launchAppLogo = launchAppLogo;
    this.launchCmoneyLogoImageView = launchCmoneyLogoImageView;
    this.launchMainTitleImageView = launchMainTitleImageView;
    this.launchSubTitleImageView = launchSubTitleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps bind working on the
    // layout root. A true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that, after a break, it still names the failed lookup
    // for the exception message.
    int id;
    missingId: {
      id = R.id.launch_app_logo;
      ImageView launchAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (launchAppLogo == null) {
        break missingId;
      }

      id = R.id.launch_cmoney_logo_imageView;
      ImageView launchCmoneyLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (launchCmoneyLogoImageView == null) {
        break missingId;
      }

      id = R.id.launch_main_title_imageView;
      ImageView launchMainTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (launchMainTitleImageView == null) {
        break missingId;
      }

      id = R.id.launch_sub_title_imageView;
      ImageView launchSubTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (launchSubTitleImageView == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityLaunchBinding((ConstraintLayout) rootView, launchAppLogo,
          launchCmoneyLogoImageView, launchMainTitleImageView, launchSubTitleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
