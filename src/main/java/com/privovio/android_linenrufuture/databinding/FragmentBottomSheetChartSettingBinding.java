/*
 * Holds typed references to the chart-setting bottom sheet layout: a list, two buttons, a divider,
 * two guidelines and a title. inflate creates R.layout.fragment_bottom_sheet_chart_setting and
 * passes it to bind. bind first casts the root and uses it as the bottom sheet, then looks up the
 * seven children by id in order and throws on the first one that is missing. As a result, rootView
 * and bottomSheet always refer to the same object.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class FragmentBottomSheetChartSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills both from the root view; a change made through one
   * is visible through the other.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final RecyclerView chartSettingRecyclerView;

  @NonNull
  public final AppCompatButton confirmAndExitButton;

  /**
   * Declared as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View divideLineView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatButton reverseChartSettingButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the references without checking them; bind passes the root twice, once as rootView and
   * once as bottomSheet.
   */
  public FragmentBottomSheetChartSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull RecyclerView chartSettingRecyclerView,
      @NonNull AppCompatButton confirmAndExitButton, @NonNull View divideLineView,
      @NonNull Guideline endGuideline, @NonNull AppCompatButton reverseChartSettingButton,
      @NonNull Guideline startGuideline, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.chartSettingRecyclerView = chartSettingRecyclerView;
    this.confirmAndExitButton = confirmAndExitButton;
    this.divideLineView = divideLineView;
    this.endGuideline = endGuideline;
    this.reverseChartSettingButton = reverseChartSettingButton;
    this.startGuideline = startGuideline;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetChartSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetChartSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below, and only when the flag
    // is true, in which case the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_chart_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetChartSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-id check. bottomSheet needs no id lookup because it
      // is the root itself.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.chart_setting_recyclerView;
      RecyclerView chartSettingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chartSettingRecyclerView == null) {
        break missingId;
      }

      id = R.id.confirm_and_exit_button;
      AppCompatButton confirmAndExitButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmAndExitButton == null) {
        break missingId;
      }

      id = R.id.divide_line_view;
      View divideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineView == null) {
        break missingId;
      }

      // Example: if end_guideline is missing, the recycler view, confirm button and divider are
      // found first. id then holds R.id.end_guideline, that name is reported, and the remaining
      // three views are skipped.
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.reverse_chart_setting_button;
      AppCompatButton reverseChartSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (reverseChartSettingButton == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This cast repeats the one made at the top of the block, so it cannot fail once that one
      // has passed.
      return new FragmentBottomSheetChartSettingBinding((ConstraintLayout) rootView, bottomSheet,
          chartSettingRecyclerView, confirmAndExitButton, divideLineView, endGuideline,
          reverseChartSettingButton, startGuideline, titleTextView);
    }
    // The failing id is resolved to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
