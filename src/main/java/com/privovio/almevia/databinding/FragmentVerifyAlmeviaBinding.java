/*
 * Wraps the fragment_verify_almevia layout in a binding that resolves every required view once and
 * exposes each as a final field. Callers either call inflate, which inflates the layout and then
 * hands its root to bind, or call bind directly on a root they already have. bind looks up each id
 * in turn and binds the toolbar include through its own binding class before constructing the
 * object. The first id that cannot be found stops the lookup and is named in a
 * NullPointerException, so a binding is only returned when all views are present.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.almevia.R;

/**
 * Holds a typed reference to each required view of fragment_verify_almevia. Every field is
 * set once in the constructor, and none is null once bind has returned.
 */
public final class FragmentVerifyAlmeviaBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button reSendVerifyCodeButton;

  @NonNull
  public final Button sendRequestButton;

  @NonNull
  public final Guideline sendRequestButtonTopGuideLine;

  @NonNull
  public final Guideline successLeftGuideline;

  @NonNull
  public final Guideline successRightGuideline;

  /**
   * Holds the nested binding for the included toolbar layout, built by binding the include's root
   * view, rather than the raw View; the toolbar's own views are reached through it.
   */
  @NonNull
  public final LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude;

  @NonNull
  public final TextView verifyAccountTextView;

  @NonNull
  public final EditText verifyCodeEditText;

  @NonNull
  public final Guideline verifyCodeEditTextTopGuideline;

  @NonNull
  public final TextView verifyCodeInputInfoTextView;

  @NonNull
  public final TextView verifyEditTextBackgroundTextView;

  /**
   * A ConstraintLayout Group is a helper view tracked by id like any other child, so binding fails
   * if it is absent from the layout.
   */
  @NonNull
  public final Group verifyInputGroup;

  @NonNull
  public final TextView verifyMessageInfoTextView;

  @NonNull
  public final Guideline verifyMessageInfoTopGuideline;

  /**
   * Same object as rootView, because bind fills both fields by casting the root; it is never
   * looked up by id.
   */
  @NonNull
  public final ConstraintLayout verifyPageConstraintLayout;

  public FragmentVerifyAlmeviaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button reSendVerifyCodeButton, @NonNull Button sendRequestButton,
      @NonNull Guideline sendRequestButtonTopGuideLine, @NonNull Guideline successLeftGuideline,
      @NonNull Guideline successRightGuideline,
      @NonNull LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude,
      @NonNull TextView verifyAccountTextView, @NonNull EditText verifyCodeEditText,
      @NonNull Guideline verifyCodeEditTextTopGuideline,
      @NonNull TextView verifyCodeInputInfoTextView,
      @NonNull TextView verifyEditTextBackgroundTextView, @NonNull Group verifyInputGroup,
      @NonNull TextView verifyMessageInfoTextView,
      @NonNull Guideline verifyMessageInfoTopGuideline,
      @NonNull ConstraintLayout verifyPageConstraintLayout) {
    this.rootView = rootView;
    this.reSendVerifyCodeButton = reSendVerifyCodeButton;
    this.sendRequestButton = sendRequestButton;
    this.sendRequestButtonTopGuideLine = sendRequestButtonTopGuideLine;
    this.successLeftGuideline = successLeftGuideline;
    this.successRightGuideline = successRightGuideline;
    this.toolbarInclude = toolbarInclude;
    this.verifyAccountTextView = verifyAccountTextView;
    this.verifyCodeEditText = verifyCodeEditText;
    this.verifyCodeEditTextTopGuideline = verifyCodeEditTextTopGuideline;
    this.verifyCodeInputInfoTextView = verifyCodeInputInfoTextView;
    this.verifyEditTextBackgroundTextView = verifyEditTextBackgroundTextView;
    this.verifyInputGroup = verifyInputGroup;
    this.verifyMessageInfoTextView = verifyMessageInfoTextView;
    this.verifyMessageInfoTopGuideline = verifyMessageInfoTopGuideline;
    this.verifyPageConstraintLayout = verifyPageConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentVerifyAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent forced to false, so it only supplies layout params;
    // attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_verify_almevia, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in field order and needs the root to be a ConstraintLayout; a root of
   * another type makes the cast at construction throw ClassCastException.
   */
  @NonNull
  public static FragmentVerifyAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, leaving id set to
    // the view that was not found; for example, if verify_code_editText is absent the search stops
    // there and the later ids are never tried.
    missingId: {
      id = R.id.reSend_verifyCode_button;
      // findChildViewById searches through the root's children, not the root itself, so an id
      // carried by the root would not match here.
      Button reSendVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (reSendVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.sendRequest_button;
      Button sendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButton == null) {
        break missingId;
      }

      id = R.id.sendRequest_button_top_guideLine;
      Guideline sendRequestButtonTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButtonTopGuideLine == null) {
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

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Binding the include can throw its own missing-view exception, naming a toolbar child,
      // before the remaining ids of this layout are checked.
      LayoutCenterTitleToolbarAlmeviaBinding binding_toolbarInclude = LayoutCenterTitleToolbarAlmeviaBinding.bind(toolbarInclude);

      id = R.id.verify_account_textView;
      TextView verifyAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountTextView == null) {
        break missingId;
      }

      id = R.id.verify_code_editText;
      EditText verifyCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditText == null) {
        break missingId;
      }

      id = R.id.verify_code_editText_top_guideline;
      Guideline verifyCodeEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.verify_code_input_info_textView;
      TextView verifyCodeInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.verify_editText_background_textView;
      TextView verifyEditTextBackgroundTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyEditTextBackgroundTextView == null) {
        break missingId;
      }

      id = R.id.verify_input_group;
      Group verifyInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputGroup == null) {
        break missingId;
      }

      id = R.id.verify_messageInfo_textView;
      TextView verifyMessageInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessageInfoTextView == null) {
        break missingId;
      }

      id = R.id.verify_messageInfo_top_guideline;
      Guideline verifyMessageInfoTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessageInfoTopGuideline == null) {
        break missingId;
      }

      // Taken by casting the root rather than by id lookup, so this field can never be missing; it
      // fails only with ClassCastException if the root has another type.
      ConstraintLayout verifyPageConstraintLayout = (ConstraintLayout) rootView;

      return new FragmentVerifyAlmeviaBinding((ConstraintLayout) rootView,
          reSendVerifyCodeButton, sendRequestButton, sendRequestButtonTopGuideLine,
          successLeftGuideline, successRightGuideline, binding_toolbarInclude,
          verifyAccountTextView, verifyCodeEditText, verifyCodeEditTextTopGuideline,
          verifyCodeInputInfoTextView, verifyEditTextBackgroundTextView, verifyInputGroup,
          verifyMessageInfoTextView, verifyMessageInfoTopGuideline, verifyPageConstraintLayout);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
