/*
 * Wraps fragment_forgorpassword_almevia, a ConstraintLayout screen with a TabLayout, an email
 * EditText, a cellphone EditText with a country-code Spinner, and a send Button. inflate builds
 * the tree and passes it to bind, which looks up ten required children in a fixed order, takes the
 * root itself by cast as forgotPasswordPageConstraintLayout, and binds the included toolbar
 * through LayoutCenterTitleToolbarAlmeviaBinding.bind. Any missing child aborts with a
 * NullPointerException that names it; otherwise all references go into one immutable instance.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.privovio.almevia.R;

/**
 * Binds fragment_forgorpassword_almevia: the views its screen looks up.
 */
public final class FragmentForgorpasswordAlmeviaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner cellphoneCountryCodeSpinner;

  /**
   * A ConstraintLayout Group: visibility set on it is applied to every view it references, so
   * those views can be shown or hidden in one call.
   */
  @NonNull
  public final Group cellphoneEditGroup;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divideLineCellphoneCountryCodeDivideLineView;

  @NonNull
  public final EditText forgotPasswordCellphoneEditText;

  @NonNull
  public final TextView forgotPasswordCellphoneEditTextBackgroundTextView;

  @NonNull
  public final EditText forgotPasswordEmailEditText;

  /**
   * The same object as rootView, taken from the root by cast in bind.
   */
  @NonNull
  public final ConstraintLayout forgotPasswordPageConstraintLayout;

  /**
   * A Material Components TabLayout, found by the same child lookup as the platform widgets.
   */
  @NonNull
  public final TabLayout forgotPasswordTabLayout;

  @NonNull
  public final TextView pageInfoTextView;

  @NonNull
  public final Button sendRequestButton;

  /**
   * A nested binding for the included toolbar layout; its views are reached through its fields,
   * not by id lookups here.
   */
  @NonNull
  public final LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude;

  private FragmentForgorpasswordAlmeviaBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner cellphoneCountryCodeSpinner, @NonNull Group cellphoneEditGroup, @NonNull View divideLineCellphoneCountryCodeDivideLineView, @NonNull EditText forgotPasswordCellphoneEditText, @NonNull TextView forgotPasswordCellphoneEditTextBackgroundTextView, @NonNull EditText forgotPasswordEmailEditText, @NonNull ConstraintLayout forgotPasswordPageConstraintLayout, @NonNull TabLayout forgotPasswordTabLayout, @NonNull TextView pageInfoTextView, @NonNull Button sendRequestButton, @NonNull LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude) {
    this.rootView = rootView;
    this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
    this.cellphoneEditGroup = cellphoneEditGroup;
    this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
    this.forgotPasswordCellphoneEditText = forgotPasswordCellphoneEditText;
    this.forgotPasswordCellphoneEditTextBackgroundTextView = forgotPasswordCellphoneEditTextBackgroundTextView;
    this.forgotPasswordEmailEditText = forgotPasswordEmailEditText;
    this.forgotPasswordPageConstraintLayout = forgotPasswordPageConstraintLayout;
    this.forgotPasswordTabLayout = forgotPasswordTabLayout;
    this.pageInfoTextView = pageInfoTextView;
    this.sendRequestButton = sendRequestButton;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgorpasswordAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgorpasswordAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attach stays false so inflate returns the
    // inflated root, and addView attaches it afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgorpassword_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgorpasswordAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup break to one shared error path, with id holding
    // the id that failed.
    missingId: {
      id = R.id.cellphone_countryCode_spinner;
      Spinner cellphoneCountryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneCountryCodeSpinner == null) {
        break missingId;
      }
      id = R.id.cellphone_edit_group;
      // A child with this id but of another type fails with a ClassCastException at this
      // assignment, not with the missing-view error.
      Group cellphoneEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneEditGroup == null) {
        break missingId;
      }
      id = R.id.divideLine_cellphone_countryCode_divideLine_view;
      View divideLineCellphoneCountryCodeDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineCellphoneCountryCodeDivideLineView == null) {
        break missingId;
      }
      id = R.id.forgot_password_cellphone_editText;
      EditText forgotPasswordCellphoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordCellphoneEditText == null) {
        break missingId;
      }
      id = R.id.forgot_password_cellphone_editText_background_textView;
      TextView forgotPasswordCellphoneEditTextBackgroundTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordCellphoneEditTextBackgroundTextView == null) {
        break missingId;
      }
      id = R.id.forgot_password_email_editText;
      EditText forgotPasswordEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmailEditText == null) {
        break missingId;
      }
      // Sits between lookups but never fails, since it is a cast of the root rather than a search.
      ConstraintLayout forgotPasswordPageConstraintLayout = (ConstraintLayout) rootView;
      id = R.id.forgot_password_tabLayout;
      TabLayout forgotPasswordTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTabLayout == null) {
        break missingId;
      }
      id = R.id.page_info_textView;
      TextView pageInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (pageInfoTextView == null) {
        break missingId;
      }
      id = R.id.send_request_button;
      Button sendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButton == null) {
        break missingId;
      }
      id = R.id.toolbar_include;
      // The include's id is applied to the included root, so this finds that root and passes it to
      // the nested bind below.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutCenterTitleToolbarAlmeviaBinding binding_toolbarInclude = LayoutCenterTitleToolbarAlmeviaBinding.bind(toolbarInclude);
      return new FragmentForgorpasswordAlmeviaBinding((ConstraintLayout) rootView, cellphoneCountryCodeSpinner, cellphoneEditGroup, divideLineCellphoneCountryCodeDivideLineView, forgotPasswordCellphoneEditText, forgotPasswordCellphoneEditTextBackgroundTextView, forgotPasswordEmailEditText, forgotPasswordPageConstraintLayout, forgotPasswordTabLayout, pageInfoTextView, sendRequestButton, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the full resource name in package:type/entry form, so a missing send button
    // yields a message ending in the send_request_button entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
