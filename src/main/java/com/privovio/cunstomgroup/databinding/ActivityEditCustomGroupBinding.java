/*
 * Binds the activity_edit_custom_group layout to typed fields for its root ConstraintLayout, a
 * FrameLayout, a TabLayout and a Toolbar. Both inflate overloads build the view tree and pass its
 * root to bind, which finds each child by id and hands them to the constructor. bind throws
 * instead of returning when any child is absent, so every field of an instance it returns is set.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityEditCustomGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout editCustomGroupFragmentContainerFrameLayout;

  @NonNull
  public final TabLayout editCustomGroupTabLayout;

  @NonNull
  public final Toolbar editCustomGroupToolbar;

  public ActivityEditCustomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout editCustomGroupFragmentContainerFrameLayout,
      @NonNull TabLayout editCustomGroupTabLayout, @NonNull Toolbar editCustomGroupToolbar) {
    this.rootView = rootView;
    this.editCustomGroupFragmentContainerFrameLayout = editCustomGroupFragmentContainerFrameLayout;
    this.editCustomGroupTabLayout = editCustomGroupTabLayout;
    this.editCustomGroupToolbar = editCustomGroupToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params and the layout's
    // own root is returned; attaching is done by hand afterwards. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_custom_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCustomGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found, which the message below reports.
    missingId: {
      id = R.id.edit_customGroup_fragment_container_frameLayout;
      FrameLayout editCustomGroupFragmentContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCustomGroupFragmentContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.edit_customGroup_tabLayout;
      TabLayout editCustomGroupTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCustomGroupTabLayout == null) {
        break missingId;
      }

      id = R.id.edit_customGroup_toolbar;
      Toolbar editCustomGroupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editCustomGroupToolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityEditCustomGroupBinding((ConstraintLayout) rootView,
          editCustomGroupFragmentContainerFrameLayout, editCustomGroupTabLayout,
          editCustomGroupToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
