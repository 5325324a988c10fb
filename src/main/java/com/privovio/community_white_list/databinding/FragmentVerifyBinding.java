/*
 * Holds typed references to the six required child views of the fragment_verify layout under a
 * ConstraintLayout root. These are four AppCompatTextViews, an inner ConstraintLayout and an
 * AppCompatEditText. Both inflate overloads inflate that layout and call bind on the result. bind
 * resolves each child by id in a fixed order and returns a binding only when every lookup
 * succeeds. Otherwise it throws NullPointerException naming the first missing resource.
 */
package com.privovio.community_white_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community_white_list.R;

public final class FragmentVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cellphoneTitleTextView;

  @NonNull
  public final ConstraintLayout inputPhoneConstraintLayout;

  @NonNull
  public final AppCompatTextView nextStepTextView;

  @NonNull
  public final AppCompatTextView phoneNumberTextView;

  @NonNull
  public final AppCompatTextView resendVerifyCodeTextView;

  @NonNull
  public final AppCompatEditText verifyInputEditText;

  public FragmentVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cellphoneTitleTextView,
      @NonNull ConstraintLayout inputPhoneConstraintLayout,
      @NonNull AppCompatTextView nextStepTextView,
      @NonNull AppCompatTextView phoneNumberTextView,
      @NonNull AppCompatTextView resendVerifyCodeTextView,
      @NonNull AppCompatEditText verifyInputEditText) {
    this.rootView = rootView;
    this.cellphoneTitleTextView = cellphoneTitleTextView;
    this.inputPhoneConstraintLayout = inputPhoneConstraintLayout;
    this.nextStepTextView = nextStepTextView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.resendVerifyCodeTextView = resendVerifyCodeTextView;
    this.verifyInputEditText = verifyInputEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets inflation compute layout params while false keeps the root
    // detached; it is attached below only when requested, and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Lookups are checked in the order written, so with several views absent, the message names
    // only the first one in this sequence.
    missingId: {
      id = R.id.cellphone_title_textView;
      AppCompatTextView cellphoneTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneTitleTextView == null) {
        break missingId;
      }

      id = R.id.input_phone_constraintLayout;
      ConstraintLayout inputPhoneConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneConstraintLayout == null) {
        break missingId;
      }

      id = R.id.next_step_textView;
      AppCompatTextView nextStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTextView == null) {
        break missingId;
      }

      id = R.id.phone_number_textView;
      AppCompatTextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.resend_verify_code_textView;
      AppCompatTextView resendVerifyCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendVerifyCodeTextView == null) {
        break missingId;
      }

      id = R.id.verify_input_editText;
      AppCompatEditText verifyInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputEditText == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // class throws ClassCastException here.
      return new FragmentVerifyBinding((ConstraintLayout) rootView, cellphoneTitleTextView,
          inputPhoneConstraintLayout, nextStepTextView, phoneNumberTextView, resendVerifyCodeTextView,
          verifyInputEditText);
    }
    // The id variable keeps the value of the lookup that broke out of the block, which is why it
    // is declared outside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
