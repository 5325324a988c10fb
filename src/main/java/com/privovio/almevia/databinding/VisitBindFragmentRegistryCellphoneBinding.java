/*
 * Holds typed references for the phone-number entry screen: a country-code Spinner, the number
 * EditText with its background, hint and error TextViews, a divider, a send Button and the service
 * and privacy TextViews. It also holds two nested bindings, one for an included loading layout and
 * one for an included toolbar. inflate builds the tree from
 * R.layout.visit_bind_fragment_registry_cellphone and forwards it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind finds every required view in a fixed order and
 * constructs the object only when all are present, so no public field is null on an instance.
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
 * Binds visit_bind_fragment_registry_cellphone: the views its screen looks up.
 */
public final class VisitBindFragmentRegistryCellphoneBinding implements ViewBinding {
  /**
   * Root of the tree and the same object as registryPhoneConstraintLayout. bind casts the passed
   * view, so a root that is not a ConstraintLayout throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellphoneAccountEditTextBackgroundTextView;

  @NonNull
  public final TextView cellphoneAccountErrorInfoTextView;

  @NonNull
  public final TextView cellphoneAccountInputInfoTextView;

  @NonNull
  public final Spinner cellphoneCountryCodeSpinner;

  @NonNull
  public final View divideLineCellphoneCountryCodeDivideLineView;

  /**
   * Nested binding for the included loading layout. Its own children are looked up by its bind
   * method, not here.
   */
  @NonNull
  public final AlmeViaLayoutLoadingBinding loadingInclude;

  @NonNull
  public final Button nextStepSendRequestButton;

  @NonNull
  public final TextView privacyLicenseTextTextView;

  @NonNull
  public final TextView privacySecviceStartTextView;

  @NonNull
  public final EditText registryCellphoneAccountEditText;

  @NonNull
  public final ConstraintLayout registryPhoneConstraintLayout;

  @NonNull
  public final TextView serviceLicenseTextTextView;

  @NonNull
  public final TextView servicePrivacyAndTextView;

  /**
   * Nested binding for the included toolbar, created as the last step of bind from the view under
   * toolbar_include.
   */
  @NonNull
  public final LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude;

  private VisitBindFragmentRegistryCellphoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cellphoneAccountEditTextBackgroundTextView, @NonNull TextView cellphoneAccountErrorInfoTextView, @NonNull TextView cellphoneAccountInputInfoTextView, @NonNull Spinner cellphoneCountryCodeSpinner, @NonNull View divideLineCellphoneCountryCodeDivideLineView, @NonNull AlmeViaLayoutLoadingBinding loadingInclude, @NonNull Button nextStepSendRequestButton, @NonNull TextView privacyLicenseTextTextView, @NonNull TextView privacySecviceStartTextView, @NonNull EditText registryCellphoneAccountEditText, @NonNull ConstraintLayout registryPhoneConstraintLayout, @NonNull TextView serviceLicenseTextTextView, @NonNull TextView servicePrivacyAndTextView, @NonNull LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude) {
    this.rootView = rootView;
    this.cellphoneAccountEditTextBackgroundTextView = cellphoneAccountEditTextBackgroundTextView;
    this.cellphoneAccountErrorInfoTextView = cellphoneAccountErrorInfoTextView;
    this.cellphoneAccountInputInfoTextView = cellphoneAccountInputInfoTextView;
    this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
    this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
    this.loadingInclude = loadingInclude;
    this.nextStepSendRequestButton = nextStepSendRequestButton;
    this.privacyLicenseTextTextView = privacyLicenseTextTextView;
    this.privacySecviceStartTextView = privacySecviceStartTextView;
    this.registryCellphoneAccountEditText = registryCellphoneAccountEditText;
    this.registryPhoneConstraintLayout = registryPhoneConstraintLayout;
    this.serviceLicenseTextTextView = serviceLicenseTextTextView;
    this.servicePrivacyAndTextView = servicePrivacyAndTextView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitBindFragmentRegistryCellphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and nothing is attached,
    // so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindFragmentRegistryCellphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as this layout's root rather than the parent.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.visit_bind_fragment_registry_cellphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindFragmentRegistryCellphoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null, so id is left at the first
    // missing view. For example, if cellphone_countryCode_spinner is absent, three lookups succeed
    // first, the message names the spinner, and later ids are never checked.
    missingId: {
      id = R.id.cellphone_account_editText_background_textView;
      TextView cellphoneAccountEditTextBackgroundTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditTextBackgroundTextView == null) {
        break missingId;
      }
      id = R.id.cellphone_account_error_info_textView;
      TextView cellphoneAccountErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountErrorInfoTextView == null) {
        break missingId;
      }
      id = R.id.cellphone_account_input_info_textView;
      TextView cellphoneAccountInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountInputInfoTextView == null) {
        break missingId;
      }
      id = R.id.cellphone_countryCode_spinner;
      Spinner cellphoneCountryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneCountryCodeSpinner == null) {
        break missingId;
      }
      id = R.id.divideLine_cellphone_countryCode_divideLine_view;
      View divideLineCellphoneCountryCodeDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineCellphoneCountryCodeDivideLineView == null) {
        break missingId;
      }
      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // The loading include is bound as soon as its root is found, before the remaining lookups.
      // If a later view is missing, this nested binding is left unreferenced when the exception is
      // thrown.
      AlmeViaLayoutLoadingBinding binding_loadingInclude = AlmeViaLayoutLoadingBinding.bind(loadingInclude);
      id = R.id.next_step_send_request_button;
      Button nextStepSendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepSendRequestButton == null) {
        break missingId;
      }
      id = R.id.privacy_license_text_textView;
      TextView privacyLicenseTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyLicenseTextTextView == null) {
        break missingId;
      }
      id = R.id.privacy_secvice_start_textView;
      TextView privacySecviceStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacySecviceStartTextView == null) {
        break missingId;
      }
      id = R.id.registry_cellphone_account_editText;
      EditText registryCellphoneAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryCellphoneAccountEditText == null) {
        break missingId;
      }
      // No lookup is done here because this field reuses the root itself. It can never be the
      // missing view named in the error.
      ConstraintLayout registryPhoneConstraintLayout = (ConstraintLayout) rootView;
      id = R.id.service_license_text_textView;
      TextView serviceLicenseTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceLicenseTextTextView == null) {
        break missingId;
      }
      id = R.id.service_privacy_and_textView;
      TextView servicePrivacyAndTextView = ViewBindings.findChildViewById(rootView, id);
      if (servicePrivacyAndTextView == null) {
        break missingId;
      }
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar include is bound only after every other view has been found, so it is the last
      // check before construction.
      LayoutCenterTitleToolbarAlmeviaBinding binding_toolbarInclude = LayoutCenterTitleToolbarAlmeviaBinding.bind(toolbarInclude);
      // Arguments must follow the private constructor's parameter order exactly. Many neighbouring
      // parameters share the TextView type, so a swap would still compile but bind the wrong
      // views.
      return new VisitBindFragmentRegistryCellphoneBinding((ConstraintLayout) rootView, cellphoneAccountEditTextBackgroundTextView, cellphoneAccountErrorInfoTextView, cellphoneAccountInputInfoTextView, cellphoneCountryCodeSpinner, divideLineCellphoneCountryCodeDivideLineView, binding_loadingInclude, nextStepSendRequestButton, privacyLicenseTextTextView, privacySecviceStartTextView, registryCellphoneAccountEditText, registryPhoneConstraintLayout, serviceLicenseTextTextView, servicePrivacyAndTextView, binding_toolbarInclude);
    }
    // getResourceName converts the stored numeric id to its package:type/entry name for the
    // message. An id absent from the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
