/*
 * Binds the views of the view_main_chart_top_bar layout to typed fields so callers reach them
 * without repeated id lookups. inflate builds the layout from resources, optionally adds it to a
 * parent, and hands the root to bind. bind finds each child by id, wraps the countdown child in
 * its own ViewCountdownBinding, and then either builds the holder or throws naming the first
 * absent required view. Fields are set once in the constructor, and getRoot returns the layout's
 * ConstraintLayout root.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ViewMainChartTopBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built by ViewCountdownBinding.bind on the child found under
   * countdown_textSwitcher, so that child's own views are reached through this field.
   */
  @NonNull
  public final ViewCountdownBinding countdownTextSwitcher;

  /**
   * The only nullable field, because bind looks it up without a null check; it is null whenever
   * the inflated layout has no view with guideline_top_end.
   */
  @Nullable
  public final Guideline guidelineTopEnd;

  @NonNull
  public final TextView mainSignBearHandTextView;

  @NonNull
  public final TextView mainSignBullHornTextView;

  @NonNull
  public final TextView mainSignReverseLineTextView;

  @NonNull
  public final ImageButton orientationButton;

  @NonNull
  public final AppCompatImageButton refreshButton;

  /**
   * Typed as plain View, so only View-level calls such as setting a click listener are available
   * without a cast.
   */
  @NonNull
  public final View settingButton;

  @NonNull
  public final ImageView signIconImageview;

  /**
   * Stores the given views as they are, with no lookup or check; bind calls it only after every
   * required view has been found non-null.
   */
  public ViewMainChartTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCountdownBinding countdownTextSwitcher, @Nullable Guideline guidelineTopEnd,
      @NonNull TextView mainSignBearHandTextView, @NonNull TextView mainSignBullHornTextView,
      @NonNull TextView mainSignReverseLineTextView, @NonNull ImageButton orientationButton,
      @NonNull AppCompatImageButton refreshButton, @NonNull View settingButton,
      @NonNull ImageView signIconImageview) {
    this.rootView = rootView;
    this.countdownTextSwitcher = countdownTextSwitcher;
    this.guidelineTopEnd = guidelineTopEnd;
    this.mainSignBearHandTextView = mainSignBearHandTextView;
    this.mainSignBullHornTextView = mainSignBullHornTextView;
    this.mainSignReverseLineTextView = mainSignReverseLineTextView;
    this.orientationButton = orientationButton;
    this.refreshButton = refreshButton;
    this.settingButton = settingButton;
    this.signIconImageview = signIconImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainChartTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so its layout_
    // attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainChartTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the layout's own root
    // rather than parent, which bind needs; parent is still used to create matching layout params.
    View root = inflater.inflate(R.layout.view_main_chart_top_bar, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainChartTopBarBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks past the return to the throw below with id still
    // holding the id just tried, so the error names the first required view missing in lookup
    // order.
    missingId: {
      id = R.id.countdown_textSwitcher;
      View countdownTextSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (countdownTextSwitcher == null) {
        break missingId;
      }
      ViewCountdownBinding binding_countdownTextSwitcher = ViewCountdownBinding.bind(countdownTextSwitcher);

      // Optional guideline: looked up without updating id or checking for null, so its absence
      // never throws and a later failure still reports the correct id.
      Guideline guidelineTopEnd = ViewBindings.findChildViewById(rootView, R.id.guideline_top_end);

      id = R.id.main_sign_bear_hand_textView;
      TextView mainSignBearHandTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainSignBearHandTextView == null) {
        break missingId;
      }

      id = R.id.main_sign_bull_horn_textView;
      TextView mainSignBullHornTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainSignBullHornTextView == null) {
        break missingId;
      }

      id = R.id.main_sign_reverse_line_textView;
      TextView mainSignReverseLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainSignReverseLineTextView == null) {
        break missingId;
      }

      id = R.id.orientation_button;
      ImageButton orientationButton = ViewBindings.findChildViewById(rootView, id);
      if (orientationButton == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      AppCompatImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.setting_button;
      View settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.sign_icon_imageview;
      ImageView signIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (signIconImageview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all children were found.
      return new ViewMainChartTopBarBinding((ConstraintLayout) rootView, binding_countdownTextSwitcher,
          guidelineTopEnd, mainSignBearHandTextView, mainSignBullHornTextView,
          mainSignReverseLineTextView, orientationButton, refreshButton, settingButton,
          signIconImageview);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // com.privovio.android_linenrufuture:id/refresh_button when the refresh button lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
