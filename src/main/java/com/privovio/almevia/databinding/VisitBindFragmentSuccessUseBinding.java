/*
 * Provides typed access to the success screen's start Button, its ImageView, its message TextView
 * and its included toolbar. An instance comes from inflate, which builds the tree from
 * R.layout.visit_bind_fragment_success_use and forwards it to bind, or from bind on an existing
 * tree. bind constructs the object only after every required view is found, so the public fields
 * are non-null on any instance.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.almevia.R;

/**
 * Binds visit_bind_fragment_success_use: the views its screen looks up.
 */
public final class VisitBindFragmentSuccessUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button successStartButton;

  /**
   * Same view as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout successUsePageConstraintLayout;

  @NonNull
  public final LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude;

  @NonNull
  public final ImageView verifySuccessImageView;

  @NonNull
  public final TextView verifySuccessTextView;

  private VisitBindFragmentSuccessUseBinding(@NonNull ConstraintLayout rootView, @NonNull Button successStartButton, @NonNull ConstraintLayout successUsePageConstraintLayout, @NonNull LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude, @NonNull ImageView verifySuccessImageView, @NonNull TextView verifySuccessTextView) {
    this.rootView = rootView;
    this.successStartButton = successStartButton;
    this.successUsePageConstraintLayout = successUsePageConstraintLayout;
    this.toolbarInclude = toolbarInclude;
    this.verifySuccessImageView = verifySuccessImageView;
    this.verifySuccessTextView = verifySuccessTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitBindFragmentSuccessUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindFragmentSuccessUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as this layout's root while a given parent only supplies
    // LayoutParams. addView below throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.visit_bind_fragment_success_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindFragmentSuccessUseBinding bind(@NonNull View rootView) {
    int id;
    // The toolbar include is bound right after it is found, before the image and text lookups. If
    // either of those is then missing, id names that later view and the nested binding goes
    // unused.
    missingId: {
      id = R.id.success_start_button;
      Button successStartButton = ViewBindings.findChildViewById(rootView, id);
      if (successStartButton == null) {
        break missingId;
      }
      // No lookup is done here because the root is reused as this field, so it can never be the
      // missing view in the error.
      ConstraintLayout successUsePageConstraintLayout = (ConstraintLayout) rootView;
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutCenterTitleToolbarAlmeviaBinding binding_toolbarInclude = LayoutCenterTitleToolbarAlmeviaBinding.bind(toolbarInclude);
      id = R.id.verify_success_imageView;
      ImageView verifySuccessImageView = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessImageView == null) {
        break missingId;
      }
      id = R.id.verify_success_textView;
      TextView verifySuccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessTextView == null) {
        break missingId;
      }
      return new VisitBindFragmentSuccessUseBinding((ConstraintLayout) rootView, successStartButton, successUsePageConstraintLayout, binding_toolbarInclude, verifySuccessImageView, verifySuccessTextView);
    }
    // getResourceName resolves the stored numeric id to its package:type/entry name so the message
    // is readable. An id unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
