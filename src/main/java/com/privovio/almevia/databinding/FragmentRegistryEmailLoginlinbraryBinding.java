/*
 * Binds the views of R.layout.fragment_registry_email_loginlinbrary to typed, final fields, so
 * callers avoid repeated id lookups and casts. Control runs from either inflate overload into
 * bind. bind resolves every id under the root in a fixed order, binds the two included sub-layouts
 * through their own binding classes, and only then calls the constructor with all results. If any
 * lookup returns null, bind stops at that point and throws a NullPointerException naming the
 * missing id, so a returned instance always has every field set. The instance keeps no other
 * state, and getRoot hands back the root for the host to attach or return.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Implements ViewBinding, so getRoot is the one member the ViewBinding contract needs; every other
 * member is a view reference resolved once by bind.
 */
public final class FragmentRegistryEmailLoginlinbraryBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the inflated root to ConstraintLayout, so the layout's
   * root element has to be one or binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline divideLineTopGuideline;

  @NonNull
  public final Guideline emailAccountEditTextTopGuideline;

  @NonNull
  public final TextView emailAccountErrorInfoTextView;

  @NonNull
  public final TextView emailAccountInputInfoTextView;

  @NonNull
  public final ConstraintLayout fbSignInConstraintLayout;

  @NonNull
  public final TextView fbSignInTextView;

  @NonNull
  public final Button goToCellphoneButton;

  @NonNull
  public final ImageView goToCellphoneButtonIconImageView;

  @NonNull
  public final TextView goToCellphoneButtonInfoTextView;

  @NonNull
  public final ConstraintLayout googleSignInConstraintLayout;

  @NonNull
  public final TextView googleSignInTextView;

  @NonNull
  public final Button guestButton;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references without
   * holding them as children.
   */
  @NonNull
  public final Group guestButtonGroup;

  @NonNull
  public final TextView guestButtonTextTextView;

  @NonNull
  public final ImageView guestIconImageView;

  /**
   * Binding for an included layout: bind finds the include's root by R.id.loading_include and
   * passes it to AlmeViaLayoutLoadingBinding.bind, so the included views are reached through this
   * object rather than as fields here.
   */
  @NonNull
  public final AlmeViaLayoutLoadingBinding loadingInclude;

  @NonNull
  public final Guideline moreActionButtonFirstTopGuideline;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final TextView otherWayInfoTextView;

  @NonNull
  public final View otherWayLeftDivideLineView;

  @NonNull
  public final View otherWayRightDivideLineView;

  @NonNull
  public final TextView privacyLicenseTextTextView;

  @NonNull
  public final TextView privacyServiceStartTextView;

  @NonNull
  public final Guideline privacyTopGuideline;

  @NonNull
  public final EditText registryEmailAccountEditText;

  /**
   * Same object as rootView: bind assigns the cast root to both fields instead of looking this one
   * up, so both names refer to one view.
   */
  @NonNull
  public final ConstraintLayout registryEmailConstraintLayout;

  @NonNull
  public final Guideline registryFullLeftGuideline;

  @NonNull
  public final Guideline registryFullRightGuideline;

  @NonNull
  public final Guideline sendRequestButtonTopGuideline;

  @NonNull
  public final TextView serviceLicenseTextTextView;

  @NonNull
  public final TextView servicePrivacyAndTextView;

  @NonNull
  public final TextView suggestionWordTextView;

  @NonNull
  public final Guideline suggestionWordTextViewTopGuideline;

  /**
   * Same pattern as loadingInclude, for the included layout found by R.id.toolbar_include; its
   * inner views live on that binding object.
   */
  @NonNull
  public final LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude;

  public FragmentRegistryEmailLoginlinbraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline divideLineTopGuideline, @NonNull Guideline emailAccountEditTextTopGuideline,
      @NonNull TextView emailAccountErrorInfoTextView,
      @NonNull TextView emailAccountInputInfoTextView,
      @NonNull ConstraintLayout fbSignInConstraintLayout, @NonNull TextView fbSignInTextView,
      @NonNull Button goToCellphoneButton, @NonNull ImageView goToCellphoneButtonIconImageView,
      @NonNull TextView goToCellphoneButtonInfoTextView,
      @NonNull ConstraintLayout googleSignInConstraintLayout,
      @NonNull TextView googleSignInTextView, @NonNull Button guestButton,
      @NonNull Group guestButtonGroup, @NonNull TextView guestButtonTextTextView,
      @NonNull ImageView guestIconImageView,
      @NonNull AlmeViaLayoutLoadingBinding loadingInclude,
      @NonNull Guideline moreActionButtonFirstTopGuideline, @NonNull Button nextStepButton,
      @NonNull TextView otherWayInfoTextView, @NonNull View otherWayLeftDivideLineView,
      @NonNull View otherWayRightDivideLineView, @NonNull TextView privacyLicenseTextTextView,
      @NonNull TextView privacyServiceStartTextView, @NonNull Guideline privacyTopGuideline,
      @NonNull EditText registryEmailAccountEditText,
      @NonNull ConstraintLayout registryEmailConstraintLayout,
      @NonNull Guideline registryFullLeftGuideline, @NonNull Guideline registryFullRightGuideline,
      @NonNull Guideline sendRequestButtonTopGuideline,
      @NonNull TextView serviceLicenseTextTextView, @NonNull TextView servicePrivacyAndTextView,
      @NonNull TextView suggestionWordTextView,
      @NonNull Guideline suggestionWordTextViewTopGuideline,
      @NonNull LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude) {
    this.rootView = rootView;
    this.divideLineTopGuideline = divideLineTopGuideline;
    this.emailAccountEditTextTopGuideline = emailAccountEditTextTopGuideline;
    this.emailAccountErrorInfoTextView = emailAccountErrorInfoTextView;
    this.emailAccountInputInfoTextView = emailAccountInputInfoTextView;
    this.fbSignInConstraintLayout = fbSignInConstraintLayout;
    this.fbSignInTextView = fbSignInTextView;
    this.goToCellphoneButton = goToCellphoneButton;
    this.goToCellphoneButtonIconImageView = goToCellphoneButtonIconImageView;
    this.goToCellphoneButtonInfoTextView = goToCellphoneButtonInfoTextView;
    this.googleSignInConstraintLayout = googleSignInConstraintLayout;
    this.googleSignInTextView = googleSignInTextView;
    this.guestButton = guestButton;
    this.guestButtonGroup = guestButtonGroup;
    this.guestButtonTextTextView = guestButtonTextTextView;
    this.guestIconImageView = guestIconImageView;
    this.loadingInclude = loadingInclude;
    this.moreActionButtonFirstTopGuideline = moreActionButtonFirstTopGuideline;
    this.nextStepButton = nextStepButton;
    this.otherWayInfoTextView = otherWayInfoTextView;
    this.otherWayLeftDivideLineView = otherWayLeftDivideLineView;
    this.otherWayRightDivideLineView = otherWayRightDivideLineView;
    this.privacyLicenseTextTextView = privacyLicenseTextTextView;
    this.privacyServiceStartTextView = privacyServiceStartTextView;
    this.privacyTopGuideline = privacyTopGuideline;
    this.registryEmailAccountEditText = registryEmailAccountEditText;
    this.registryEmailConstraintLayout = registryEmailConstraintLayout;
    this.registryFullLeftGuideline = registryFullLeftGuideline;
    this.registryFullRightGuideline = registryFullRightGuideline;
    this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
    this.serviceLicenseTextTextView = serviceLicenseTextTextView;
    this.servicePrivacyAndTextView = servicePrivacyAndTextView;
    this.suggestionWordTextView = suggestionWordTextView;
    this.suggestionWordTextViewTopGuideline = suggestionWordTextViewTopGuideline;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root element's layout_* attributes are not
   * resolved against a parent, and the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static FragmentRegistryEmailLoginlinbraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView; when false, parent only serves to generate layout params for the root.
   */
  @NonNull
  public static FragmentRegistryEmailLoginlinbraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // parent; attaching afterwards with addView keeps bind working on that root.
    View root = inflater.inflate(R.layout.fragment_registry_email_loginlinbrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id surfaces as an exception after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in declaration order and returns a fully populated
   * binding, or throws for the first id not found. rootView must be this layout's ConstraintLayout
   * root; any other view fails either at the casts or with the missing-id exception.
   */
  @NonNull
  public static FragmentRegistryEmailLoginlinbraryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // Only the first missing id in this order is reported, and the return at the end of the block
    // is reached only if every lookup succeeded.
    missingId: {
      id = R.id.divideLine_top_guideline;
      // ViewBindings.findChildViewById searches inside rootView's children, and its generic result
      // is cast to the declared type at assignment, so a view of another type under this id throws
      // ClassCastException rather than yielding null.
      Guideline divideLineTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (divideLineTopGuideline == null) {
        break missingId;
      }

      id = R.id.email_account_editText_top_guideline;
      Guideline emailAccountEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.email_account_error_Info_textView;
      TextView emailAccountErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountErrorInfoTextView == null) {
        break missingId;
      }

      id = R.id.email_account_input_info_textView;
      TextView emailAccountInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.fb_sign_in_constraintLayout;
      ConstraintLayout fbSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbSignInConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fb_sign_in_textView;
      TextView fbSignInTextView = ViewBindings.findChildViewById(rootView, id);
      if (fbSignInTextView == null) {
        break missingId;
      }

      id = R.id.go_to_cellphone_button;
      Button goToCellphoneButton = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButton == null) {
        break missingId;
      }

      id = R.id.goTo_cellphone_button_icon_imageView;
      ImageView goToCellphoneButtonIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButtonIconImageView == null) {
        break missingId;
      }

      id = R.id.goTo_cellphone_button_info_textView;
      TextView goToCellphoneButtonInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButtonInfoTextView == null) {
        break missingId;
      }

      id = R.id.google_sign_in_constraintLayout;
      ConstraintLayout googleSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInConstraintLayout == null) {
        break missingId;
      }

      id = R.id.google_sign_in_textView;
      TextView googleSignInTextView = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInTextView == null) {
        break missingId;
      }

      id = R.id.guest_button;
      Button guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.guest_button_group;
      Group guestButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (guestButtonGroup == null) {
        break missingId;
      }

      id = R.id.guest_button_text_textView;
      TextView guestButtonTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestButtonTextTextView == null) {
        break missingId;
      }

      id = R.id.guest_icon_imageView;
      ImageView guestIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (guestIconImageView == null) {
        break missingId;
      }

      // The include is first found as a plain View, because only its own binding class knows the
      // views inside it.
      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Delegates to the included layout's binding class, which resolves the include's inner views
      // starting from this view.
      AlmeViaLayoutLoadingBinding binding_loadingInclude = AlmeViaLayoutLoadingBinding.bind(loadingInclude);

      id = R.id.more_action_button_first_top_guideline;
      Guideline moreActionButtonFirstTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (moreActionButtonFirstTopGuideline == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.other_way_info_textView;
      TextView otherWayInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherWayInfoTextView == null) {
        break missingId;
      }

      id = R.id.other_way_left_divideLine_view;
      View otherWayLeftDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (otherWayLeftDivideLineView == null) {
        break missingId;
      }

      id = R.id.other_way_right_divideLine_view;
      View otherWayRightDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (otherWayRightDivideLineView == null) {
        break missingId;
      }

      id = R.id.privacy_license_text_textView;
      TextView privacyLicenseTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyLicenseTextTextView == null) {
        break missingId;
      }

      id = R.id.privacy_service_start_textView;
      TextView privacyServiceStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyServiceStartTextView == null) {
        break missingId;
      }

      id = R.id.privacy_top_guideline;
      Guideline privacyTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (privacyTopGuideline == null) {
        break missingId;
      }

      id = R.id.registry_email_account_editText;
      EditText registryEmailAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryEmailAccountEditText == null) {
        break missingId;
      }

      // Not a lookup: the root itself is reused, so this step cannot fail and leaves id unchanged;
      // the constructor call below casts rootView again for the rootView field.
      ConstraintLayout registryEmailConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.registry_full_left_guideline;
      Guideline registryFullLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (registryFullLeftGuideline == null) {
        break missingId;
      }

      id = R.id.registry_full_right_guideline;
      Guideline registryFullRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (registryFullRightGuideline == null) {
        break missingId;
      }

      id = R.id.send_request_button_top_guideline;
      Guideline sendRequestButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButtonTopGuideline == null) {
        break missingId;
      }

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

      id = R.id.suggestion_word_textView;
      TextView suggestionWordTextView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionWordTextView == null) {
        break missingId;
      }

      id = R.id.suggestion_word_textView_top_guideline;
      Guideline suggestionWordTextViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (suggestionWordTextViewTopGuideline == null) {
        break missingId;
      }

      // Last lookup; like loadingInclude, it is bound through its own binding class before the
      // constructor runs.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutCenterTitleToolbarAlmeviaBinding binding_toolbarInclude = LayoutCenterTitleToolbarAlmeviaBinding.bind(toolbarInclude);

      // Argument order must match the constructor's parameter list exactly. Neighbouring
      // parameters often share a type, such as the runs of Guideline and TextView, so a swap would
      // still compile and bind the wrong views.
      return new FragmentRegistryEmailLoginlinbraryBinding((ConstraintLayout) rootView,
          divideLineTopGuideline, emailAccountEditTextTopGuideline, emailAccountErrorInfoTextView,
          emailAccountInputInfoTextView, fbSignInConstraintLayout, fbSignInTextView,
          goToCellphoneButton, goToCellphoneButtonIconImageView, goToCellphoneButtonInfoTextView,
          googleSignInConstraintLayout, googleSignInTextView, guestButton, guestButtonGroup,
          guestButtonTextTextView, guestIconImageView, binding_loadingInclude,
          moreActionButtonFirstTopGuideline, nextStepButton, otherWayInfoTextView,
          otherWayLeftDivideLineView, otherWayRightDivideLineView, privacyLicenseTextTextView,
          privacyServiceStartTextView, privacyTopGuideline, registryEmailAccountEditText,
          registryEmailConstraintLayout, registryFullLeftGuideline, registryFullRightGuideline,
          sendRequestButtonTopGuideline, serviceLicenseTextTextView, servicePrivacyAndTextView,
          suggestionWordTextView, suggestionWordTextViewTopGuideline, binding_toolbarInclude);
    }
    // Turns the failing numeric id into its resource name for the message; for example, a missing
    // next_step_button is reported as "package:id/next_step_button" rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout whose ids do not match this class fails here, at bind time, instead of on a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
