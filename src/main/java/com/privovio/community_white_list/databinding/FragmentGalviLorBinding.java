/*
 * Holds typed references to the six required child views of the fragment_bind_cell_phone layout
 * under a ConstraintLayout root. These are three AppCompatTextViews, an inner ConstraintLayout, an
 * AppCompatEditText and a plain View. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up every child by id in a fixed order and builds the binding only when
 * all six are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first absent id.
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

public final class FragmentGalviLorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView inputMobilePhoneNumberTitleTextView;

  @NonNull
  public final ConstraintLayout inputPhoneConstraintLayout;

  @NonNull
  public final AppCompatEditText mobilePhoneInputEditText;

  @NonNull
  public final AppCompatTextView nextStepTextView;

  @NonNull
  public final AppCompatTextView regionNumberTextView;

  /**
   * Typed as a plain View, so the lookup for split_view accepts a view of any class.
   */
  @NonNull
  public final View splitView;

  public FragmentGalviLorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView inputMobilePhoneNumberTitleTextView,
      @NonNull ConstraintLayout inputPhoneConstraintLayout,
      @NonNull AppCompatEditText mobilePhoneInputEditText,
      @NonNull AppCompatTextView nextStepTextView,
      @NonNull AppCompatTextView regionNumberTextView, @NonNull View splitView) {
    this.rootView = rootView;
    this.inputMobilePhoneNumberTitleTextView = inputMobilePhoneNumberTitleTextView;
    this.inputPhoneConstraintLayout = inputPhoneConstraintLayout;
    this.mobilePhoneInputEditText = mobilePhoneInputEditText;
    this.nextStepTextView = nextStepTextView;
    this.regionNumberTextView = regionNumberTextView;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalviLorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalviLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; the root is added to the parent
    // separately below, so the same root object is what bind receives in both cases. Attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_cell_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalviLorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The checks run in declaration order, so if two views are missing, only the earlier one in
    // this sequence is reported.
    missingId: {
      id = R.id.input_mobile_phone_number_title_textView;
      AppCompatTextView inputMobilePhoneNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputMobilePhoneNumberTitleTextView == null) {
        break missingId;
      }

      id = R.id.input_phone_constraintLayout;
      ConstraintLayout inputPhoneConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mobile_phone_input_editText;
      AppCompatEditText mobilePhoneInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneInputEditText == null) {
        break missingId;
      }

      id = R.id.next_step_textView;
      AppCompatTextView nextStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTextView == null) {
        break missingId;
      }

      id = R.id.region_number_textView;
      AppCompatTextView regionNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (regionNumberTextView == null) {
        break missingId;
      }

      id = R.id.split_view;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      // A ClassCastException results if the given root is not a ConstraintLayout, even when all
      // six children are present.
      return new FragmentGalviLorBinding((ConstraintLayout) rootView,
          inputMobilePhoneNumberTitleTextView, inputPhoneConstraintLayout, mobilePhoneInputEditText,
          nextStepTextView, regionNumberTextView, splitView);
    }
    // The id left over from the failed lookup is turned back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
