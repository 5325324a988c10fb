/*
 * Wraps the activity_purchase layout and holds its FragmentContainerView, back image and toolbar
 * container as final fields. The inflate overloads funnel into bind, which resolves the three ids
 * in order and throws on the first absent one, so a returned binding always has every field set.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The binding only locates the FragmentContainerView; which fragment it shows is not decided
   * here.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView goBackImageView;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  public ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView goBackImageView,
      @NonNull ConstraintLayout toolbarConstraintLayout) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.goBackImageView = goBackImageView;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns this layout's root. A true attachToParent
    // with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // The id variable outlives the labeled block so that the code after it can report which lookup
    // failed.
    missingId: {
      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // This id is go_back_imageView, distinct from the go_back_imagheView id that the monitor and
      // notification bindings look up.
      id = R.id.go_back_imageView;
      ImageView goBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (goBackImageView == null) {
        break missingId;
      }

      id = R.id.toolbar_constraintLayout;
      ConstraintLayout toolbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraintLayout == null) {
        break missingId;
      }

      return new ActivityPurchaseBinding((ConstraintLayout) rootView, fragmentContainerView,
          goBackImageView, toolbarConstraintLayout);
    }
    // Example: if only toolbar_constraintLayout is missing, both earlier lookups pass, id is left
    // at R.id.toolbar_constraintLayout, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
