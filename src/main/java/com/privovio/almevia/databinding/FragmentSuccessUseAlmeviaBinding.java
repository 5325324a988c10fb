/*
 * Binds R.layout.fragment_success_use_almevia to typed fields through the same path as the
 * registry binding class. inflate creates the view tree, bind resolves each id under the root in
 * order and binds the included toolbar, and the constructor only stores the results. A failed
 * lookup ends bind with a NullPointerException naming the id, so no partly filled instance is
 * returned.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.almevia.R;

/**
 * Holds typed references to every view with an id in R.layout.fragment_success_use_almevia.
 * All fields are non-null once bind returns.
 */
public final class FragmentSuccessUseAlmeviaBinding implements ViewBinding {
  /**
   * The inflated root cast to ConstraintLayout; successUsePageConstraintLayout refers to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final TextView flowSuccessTextView;

  @NonNull
  public final Guideline successLeftGuideline;

  @NonNull
  public final Guideline successRightGuideline;

  @NonNull
  public final Guideline successSignUpButtonTopGuideline;

  @NonNull
  public final ConstraintLayout successUsePageConstraintLayout;

  /**
   * Wraps the included toolbar layout; its inner views are reached through this binding rather
   * than as fields here.
   */
  @NonNull
  public final LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude;

  @NonNull
  public final ImageView verifySuccessImageView;

  @NonNull
  public final Guideline verifySuccessImgaeViewTopGuideline;

  /**
   * Stores the given views without checks; only bind guarantees that each argument is a real view.
   */
  public FragmentSuccessUseAlmeviaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeButton, @NonNull TextView flowSuccessTextView,
      @NonNull Guideline successLeftGuideline, @NonNull Guideline successRightGuideline,
      @NonNull Guideline successSignUpButtonTopGuideline,
      @NonNull ConstraintLayout successUsePageConstraintLayout,
      @NonNull LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude,
      @NonNull ImageView verifySuccessImageView,
      @NonNull Guideline verifySuccessImgaeViewTopGuideline) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.flowSuccessTextView = flowSuccessTextView;
    this.successLeftGuideline = successLeftGuideline;
    this.successRightGuideline = successRightGuideline;
    this.successSignUpButtonTopGuideline = successSignUpButtonTopGuideline;
    this.successUsePageConstraintLayout = successUsePageConstraintLayout;
    this.toolbarInclude = toolbarInclude;
    this.verifySuccessImageView = verifySuccessImageView;
    this.verifySuccessImgaeViewTopGuideline = verifySuccessImgaeViewTopGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessUseAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessUseAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root rather than
    // parent. addView then attaches it, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_success_use_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in the order listed and returns only after all of them succeed. rootView must be
   * this layout's ConstraintLayout root, or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentSuccessUseAlmeviaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.complete_button;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.flow_success_textView;
      TextView flowSuccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (flowSuccessTextView == null) {
        break missingId;
      }

      id = R.id.success_left_guideline;
      Guideline successLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (successLeftGuideline == null) {
        break missingId;
      }

      id = R.id.success_right_guideline;
      Guideline successRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (successRightGuideline == null) {
        break missingId;
      }

      id = R.id.success_sign_up_button_top_guideline;
      Guideline successSignUpButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (successSignUpButtonTopGuideline == null) {
        break missingId;
      }

      // The root itself stands for this field, so no lookup or null check is needed, and id keeps
      // its previous value.
      ConstraintLayout successUsePageConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar's inner views are resolved by its own binding class, starting from the
      // include's root view found just above.
      LayoutCenterTitleToolbarAlmeviaBinding binding_toolbarInclude = LayoutCenterTitleToolbarAlmeviaBinding.bind(toolbarInclude);

      id = R.id.verify_success_imageView;
      ImageView verifySuccessImageView = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessImageView == null) {
        break missingId;
      }

      id = R.id.verify_success_imgaeView_top_guideline;
      Guideline verifySuccessImgaeViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessImgaeViewTopGuideline == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; same-typed neighbours, such as the
      // three Guidelines, would still compile if swapped, so the order matters.
      return new FragmentSuccessUseAlmeviaBinding((ConstraintLayout) rootView, completeButton,
          flowSuccessTextView, successLeftGuideline, successRightGuideline,
          successSignUpButtonTopGuideline, successUsePageConstraintLayout, binding_toolbarInclude,
          verifySuccessImageView, verifySuccessImgaeViewTopGuideline);
    }
    // Converts the first failing id into its resource name so the message names the view, for
    // example "package:id/complete_button" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
