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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.almevia.R;

/**
 * Binds visit_bind_fragment_verify: the views its screen looks up.
 */
public final class VisitBindFragmentVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button reSendVerifyCodeButton;

  @NonNull
  public final Button sendRequestButton;

  @NonNull
  public final LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude;

  @NonNull
  public final TextView verifyAccountTextView;

  @NonNull
  public final EditText verifyCodeEditText;

  @NonNull
  public final TextView verifyCodeInputInfoTextView;

  @NonNull
  public final TextView verifyEditTextBackgroundTextView;

  @NonNull
  public final TextView verifyMessageInfoTextView;

  @NonNull
  public final ConstraintLayout verifyPageConstraintLayout;

  private VisitBindFragmentVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull Button reSendVerifyCodeButton, @NonNull Button sendRequestButton, @NonNull LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude, @NonNull TextView verifyAccountTextView, @NonNull EditText verifyCodeEditText, @NonNull TextView verifyCodeInputInfoTextView, @NonNull TextView verifyEditTextBackgroundTextView, @NonNull TextView verifyMessageInfoTextView, @NonNull ConstraintLayout verifyPageConstraintLayout) {
    this.rootView = rootView;
    this.reSendVerifyCodeButton = reSendVerifyCodeButton;
    this.sendRequestButton = sendRequestButton;
    this.toolbarInclude = toolbarInclude;
    this.verifyAccountTextView = verifyAccountTextView;
    this.verifyCodeEditText = verifyCodeEditText;
    this.verifyCodeInputInfoTextView = verifyCodeInputInfoTextView;
    this.verifyEditTextBackgroundTextView = verifyEditTextBackgroundTextView;
    this.verifyMessageInfoTextView = verifyMessageInfoTextView;
    this.verifyPageConstraintLayout = verifyPageConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitBindFragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindFragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visit_bind_fragment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindFragmentVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reSend_verifyCode_button;
      Button reSendVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (reSendVerifyCodeButton == null) {
        break missingId;
      }
      id = R.id.send_request_button;
      Button sendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButton == null) {
        break missingId;
      }
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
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
      id = R.id.verify_message_info_textView;
      TextView verifyMessageInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessageInfoTextView == null) {
        break missingId;
      }
      ConstraintLayout verifyPageConstraintLayout = (ConstraintLayout) rootView;
      return new VisitBindFragmentVerifyBinding((ConstraintLayout) rootView, reSendVerifyCodeButton, sendRequestButton, binding_toolbarInclude, verifyAccountTextView, verifyCodeEditText, verifyCodeInputInfoTextView, verifyEditTextBackgroundTextView, verifyMessageInfoTextView, verifyPageConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
