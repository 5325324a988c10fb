/*
 * Wraps fragment_registry_cellphone_almevia: inflate builds the tree and passes it to bind, which
 * looks up twenty-six required children in a fixed order and takes the root itself by cast as
 * registryPhoneConstraintLayout. Two of the lookups find include roots that become nested
 * bindings, AlmeViaLayoutLoadingBinding for the loading view and
 * LayoutCenterTitleToolbarAlmeviaBinding for the toolbar. The first null lookup stops binding and
 * throws a NullPointerException naming that id, so later children are never searched. On success
 * the constructor stores every reference in final fields, and the instance does not change
 * afterwards.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.almevia.R;

/**
 * Binds fragment_registry_cellphone_almevia: the views its screen looks up.
 */
public final class FragmentRegistryCellphoneAlmeviaBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind fills it from the same cast as
   * registryPhoneConstraintLayout, so the two fields hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellphoneAccountEditTextBackgroundTextView;

  @NonNull
  public final TextView cellphoneAccountErrorInfoTextView;

  @NonNull
  public final TextView cellphoneAccountInputInfoTextView;

  /**
   * Found under the same id name as the forgot-password binding's spinner; each binding finds its
   * own instance in its own tree.
   */
  @NonNull
  public final Spinner cellphoneCountryCodeSpinner;

  /**
   * cellphoneGoToEmailButton and goToCellphoneButtonIconImageView are distinct children, found
   * under different ids.
   */
  @NonNull
  public final Button cellphoneGoToEmailButton;

  @NonNull
  public final View divideLineCellphoneCountryCodeDivideLineView;

  /**
   * Child ConstraintLayouts looked up by id; bind stores them and attaches no listeners.
   */
  @NonNull
  public final ConstraintLayout fbSignInConstraintLayout;

  @NonNull
  public final ImageView goToCellphoneButtonIconImageView;

  @NonNull
  public final TextView goToEmailInfoTextView;

  @NonNull
  public final ConstraintLayout googleSignInConstraintLayout;

  /**
   * guestButton, guestButtonTextTextView and guestIconImageView are three separate children, each
   * with its own id and null check.
   */
  @NonNull
  public final Button guestButton;

  /**
   * A ConstraintLayout Group: visibility set on it reaches each view it references, while the
   * guest views stay reachable one by one through their own fields.
   */
  @NonNull
  public final Group guestButtonGroup;

  @NonNull
  public final TextView guestButtonTextTextView;

  @NonNull
  public final ImageView guestIconImageView;

  /**
   * Nested binding for the included loading layout, built by AlmeViaLayoutLoadingBinding.bind, so
   * that include must have a FrameLayout root with loading_progressBar inside.
   */
  @NonNull
  public final AlmeViaLayoutLoadingBinding loadingInclude;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final TextView otherWayInfoTextView;

  /**
   * Both divider lines are plain Views; only View methods apply without a cast.
   */
  @NonNull
  public final View otherWayLeftDivideLineView;

  @NonNull
  public final View otherWayRightDivideLineView;

  /**
   * The four privacy and service TextViews are separate children, each required; if any one is
   * dropped from the layout, bind throws.
   */
  @NonNull
  public final TextView privacyLicenseTextTextView;

  @NonNull
  public final TextView privacyServiceStartTextView;

  @NonNull
  public final EditText registryCellphoneAccountEditText;

  /**
   * The root again under this name; taken by cast in bind, never found by lookup.
   */
  @NonNull
  public final ConstraintLayout registryPhoneConstraintLayout;

  @NonNull
  public final TextView serviceLicenseTextTextView;

  @NonNull
  public final TextView servicePrivacyAndTextView;

  @NonNull
  public final TextView suggestionWordTextView;

  /**
   * Nested binding for the included toolbar, bound last, after every other lookup has passed.
   */
  @NonNull
  public final LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude;

  private FragmentRegistryCellphoneAlmeviaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cellphoneAccountEditTextBackgroundTextView, @NonNull TextView cellphoneAccountErrorInfoTextView, @NonNull TextView cellphoneAccountInputInfoTextView, @NonNull Spinner cellphoneCountryCodeSpinner, @NonNull Button cellphoneGoToEmailButton, @NonNull View divideLineCellphoneCountryCodeDivideLineView, @NonNull ConstraintLayout fbSignInConstraintLayout, @NonNull ImageView goToCellphoneButtonIconImageView, @NonNull TextView goToEmailInfoTextView, @NonNull ConstraintLayout googleSignInConstraintLayout, @NonNull Button guestButton, @NonNull Group guestButtonGroup, @NonNull TextView guestButtonTextTextView, @NonNull ImageView guestIconImageView, @NonNull AlmeViaLayoutLoadingBinding loadingInclude, @NonNull Button nextStepButton, @NonNull TextView otherWayInfoTextView, @NonNull View otherWayLeftDivideLineView, @NonNull View otherWayRightDivideLineView, @NonNull TextView privacyLicenseTextTextView, @NonNull TextView privacyServiceStartTextView, @NonNull EditText registryCellphoneAccountEditText, @NonNull ConstraintLayout registryPhoneConstraintLayout, @NonNull TextView serviceLicenseTextTextView, @NonNull TextView servicePrivacyAndTextView, @NonNull TextView suggestionWordTextView, @NonNull LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude) {
    this.rootView = rootView;
    this.cellphoneAccountEditTextBackgroundTextView = cellphoneAccountEditTextBackgroundTextView;
    this.cellphoneAccountErrorInfoTextView = cellphoneAccountErrorInfoTextView;
    this.cellphoneAccountInputInfoTextView = cellphoneAccountInputInfoTextView;
    this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
    this.cellphoneGoToEmailButton = cellphoneGoToEmailButton;
    this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
    this.fbSignInConstraintLayout = fbSignInConstraintLayout;
    this.goToCellphoneButtonIconImageView = goToCellphoneButtonIconImageView;
    this.goToEmailInfoTextView = goToEmailInfoTextView;
    this.googleSignInConstraintLayout = googleSignInConstraintLayout;
    this.guestButton = guestButton;
    this.guestButtonGroup = guestButtonGroup;
    this.guestButtonTextTextView = guestButtonTextTextView;
    this.guestIconImageView = guestIconImageView;
    this.loadingInclude = loadingInclude;
    this.nextStepButton = nextStepButton;
    this.otherWayInfoTextView = otherWayInfoTextView;
    this.otherWayLeftDivideLineView = otherWayLeftDivideLineView;
    this.otherWayRightDivideLineView = otherWayRightDivideLineView;
    this.privacyLicenseTextTextView = privacyLicenseTextTextView;
    this.privacyServiceStartTextView = privacyServiceStartTextView;
    this.registryCellphoneAccountEditText = registryCellphoneAccountEditText;
    this.registryPhoneConstraintLayout = registryPhoneConstraintLayout;
    this.serviceLicenseTextTextView = serviceLicenseTextTextView;
    this.servicePrivacyAndTextView = servicePrivacyAndTextView;
    this.suggestionWordTextView = suggestionWordTextView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the ConstraintLayout that bind received, so a caller gets the same object as
    // registryPhoneConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentRegistryCellphoneAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without container layout params and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistryCellphoneAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the inflated root, not parent; parent only lends
    // layout params, and a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_registry_cellphone_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistryCellphoneAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    // The twenty-six lookups share one exit: any null result breaks out with id holding that
    // lookup's id, skipping the return.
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
      // A child with this id that is not a Spinner fails with a ClassCastException at this
      // assignment, not with the missing-view error.
      Spinner cellphoneCountryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneCountryCodeSpinner == null) {
        break missingId;
      }
      id = R.id.cellphone_go_to_email_button;
      Button cellphoneGoToEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneGoToEmailButton == null) {
        break missingId;
      }
      id = R.id.divideLine_cellphone_countryCode_divideLine_view;
      View divideLineCellphoneCountryCodeDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineCellphoneCountryCodeDivideLineView == null) {
        break missingId;
      }
      id = R.id.fb_sign_in_constraintLayout;
      ConstraintLayout fbSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbSignInConstraintLayout == null) {
        break missingId;
      }
      id = R.id.goTo_cellphone_button_icon_imageView;
      ImageView goToCellphoneButtonIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButtonIconImageView == null) {
        break missingId;
      }
      id = R.id.go_to_email_info_textView;
      TextView goToEmailInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (goToEmailInfoTextView == null) {
        break missingId;
      }
      id = R.id.google_sign_in_constraintLayout;
      ConstraintLayout googleSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInConstraintLayout == null) {
        break missingId;
      }
      id = R.id.guest_button;
      Button guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }
      id = R.id.guest_button_group;
      // A Group is itself a View in the tree, so it is found by the same id search as the visible
      // widgets.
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
      id = R.id.loading_include;
      // The include id is applied to the included root, so this returns that root itself, which
      // the nested bind then casts to FrameLayout.
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Runs before next_step_button is checked, so any failure inside it is reported ahead of a
      // missing view further down.
      AlmeViaLayoutLoadingBinding binding_loadingInclude = AlmeViaLayoutLoadingBinding.bind(loadingInclude);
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
      id = R.id.registry_cellphone_account_editText;
      EditText registryCellphoneAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryCellphoneAccountEditText == null) {
        break missingId;
      }
      // A cast, not a search: findChildViewById looks only below the root, so the root cannot be
      // found by id this way.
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
      id = R.id.suggestion_word_textView;
      TextView suggestionWordTextView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionWordTextView == null) {
        break missingId;
      }
      id = R.id.toolbar_include;
      // Last lookup; reaching the nested bind below means all twenty-five earlier lookups
      // succeeded.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutCenterTitleToolbarAlmeviaBinding binding_toolbarInclude = LayoutCenterTitleToolbarAlmeviaBinding.bind(toolbarInclude);
      // Arguments must follow the constructor's parameter order; many neighbours share the
      // TextView or View type, so a swap would still compile and put views in the wrong fields.
      return new FragmentRegistryCellphoneAlmeviaBinding((ConstraintLayout) rootView, cellphoneAccountEditTextBackgroundTextView, cellphoneAccountErrorInfoTextView, cellphoneAccountInputInfoTextView, cellphoneCountryCodeSpinner, cellphoneGoToEmailButton, divideLineCellphoneCountryCodeDivideLineView, fbSignInConstraintLayout, goToCellphoneButtonIconImageView, goToEmailInfoTextView, googleSignInConstraintLayout, guestButton, guestButtonGroup, guestButtonTextTextView, guestIconImageView, binding_loadingInclude, nextStepButton, otherWayInfoTextView, otherWayLeftDivideLineView, otherWayRightDivideLineView, privacyLicenseTextTextView, privacyServiceStartTextView, registryCellphoneAccountEditText, registryPhoneConstraintLayout, serviceLicenseTextTextView, servicePrivacyAndTextView, suggestionWordTextView, binding_toolbarInclude);
    }
    // Reached only through a break; getResourceName turns the failed id into its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if everything is found up to other_way_info_textView and that view is missing, id
    // holds its id, the remaining lookups never run, and the message ends with its
    // package:type/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
