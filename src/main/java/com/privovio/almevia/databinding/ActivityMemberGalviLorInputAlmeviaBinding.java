/*
 * Inflates or wraps the member input layout and looks up its six required child views once, so the
 * screen can use them as fields. Both inflate overloads go through bind, which checks each id in
 * turn and throws with the name of the first one not found. The included toolbar is bound through
 * its own binding class.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.almevia.R;

/**
 * Binds activity_member_galvi_lor_input_almevia: the views its screen looks up.
 */
public final class ActivityMemberGalviLorInputAlmeviaBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cellphoneAccountEditText;

  @NonNull
  public final Spinner cellphoneCountryCodeSpinner;

  @NonNull
  public final Button nextStepSendRequestButton;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final TextView termsOfServiceTextView;

  @NonNull
  public final LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude;

  /**
   * Private, so instances come only from bind after every view was found, which the NonNull fields
   * rely on.
   */
  private ActivityMemberGalviLorInputAlmeviaBinding(@NonNull ConstraintLayout rootView, @NonNull EditText cellphoneAccountEditText, @NonNull Spinner cellphoneCountryCodeSpinner, @NonNull Button nextStepSendRequestButton, @NonNull TextView privacyPolicyTextView, @NonNull TextView termsOfServiceTextView, @NonNull LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude) {
    this.rootView = rootView;
    this.cellphoneAccountEditText = cellphoneAccountEditText;
    this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
    this.nextStepSendRequestButton = nextStepSendRequestButton;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termsOfServiceTextView = termsOfServiceTextView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberGalviLorInputAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberGalviLorInputAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root. attachToParent true
    // then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_member_galvi_lor_input_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberGalviLorInputAlmeviaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any break leaves this block and falls through to the throw below; only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.cellphone_account_editText;
      EditText cellphoneAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditText == null) {
        break missingId;
      }
      id = R.id.cellphone_countryCode_spinner;
      Spinner cellphoneCountryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneCountryCodeSpinner == null) {
        break missingId;
      }
      id = R.id.next_step_send_request_button;
      Button nextStepSendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepSendRequestButton == null) {
        break missingId;
      }
      id = R.id.privacy_policy_textView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }
      id = R.id.terms_of_service_textView;
      TextView termsOfServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceTextView == null) {
        break missingId;
      }
      id = R.id.toolbar_include;
      // The include is found as a plain View, then its own binding's bind looks up the toolbar's
      // children and can throw for those.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutCenterTitleToolbarAlmeviaBinding binding_toolbarInclude = LayoutCenterTitleToolbarAlmeviaBinding.bind(toolbarInclude);
      // The root is cast to ConstraintLayout, so calling bind on a view of another type fails with
      // a ClassCastException.
      return new ActivityMemberGalviLorInputAlmeviaBinding((ConstraintLayout) rootView, cellphoneAccountEditText, cellphoneCountryCodeSpinner, nextStepSendRequestButton, privacyPolicyTextView, termsOfServiceTextView, binding_toolbarInclude);
    }
    // getResourceName gives the full name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
