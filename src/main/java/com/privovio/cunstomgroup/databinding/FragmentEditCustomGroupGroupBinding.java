/*
 * Binds the fragment_edit_custom_group_group layout: a Button, a ConstraintLayout named as its
 * container and a RecyclerView, all under a root ConstraintLayout. The inflate overloads differ
 * only in whether a parent is given and whether the root is attached to it. Both end in bind,
 * which resolves the three children by id and either builds the binding or throws naming the
 * missing id.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;

public final class FragmentEditCustomGroupGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addGroupButton;

  @NonNull
  public final ConstraintLayout addGroupButtonContainerConstraintLayout;

  @NonNull
  public final RecyclerView editGroupRecyclerView;

  public FragmentEditCustomGroupGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addGroupButton,
      @NonNull ConstraintLayout addGroupButtonContainerConstraintLayout,
      @NonNull RecyclerView editGroupRecyclerView) {
    this.rootView = rootView;
    this.addGroupButton = addGroupButton;
    this.addGroupButtonContainerConstraintLayout = addGroupButtonContainerConstraintLayout;
    this.editGroupRecyclerView = editGroupRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCustomGroupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCustomGroupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_custom_group_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCustomGroupGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up before its container, so if both are absent the error names
      // add_group_button; findChildViewById searches the views under rootView, not rootView
      // itself.
      id = R.id.add_group_button;
      Button addGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (addGroupButton == null) {
        break missingId;
      }

      id = R.id.add_group_button_container_constraintLayout;
      // The generic lookup infers ConstraintLayout from the assignment, so a view with this id of
      // another type throws ClassCastException here rather than being reported as missing.
      ConstraintLayout addGroupButtonContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addGroupButtonContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.edit_group_recyclerView;
      RecyclerView editGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editGroupRecyclerView == null) {
        break missingId;
      }

      return new FragmentEditCustomGroupGroupBinding((ConstraintLayout) rootView, addGroupButton,
          addGroupButtonContainerConstraintLayout, editGroupRecyclerView);
    }
    // The id is turned back into its resource name so the exception text shows a readable
    // identifier instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
