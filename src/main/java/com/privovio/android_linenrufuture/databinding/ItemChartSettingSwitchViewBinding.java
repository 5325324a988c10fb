/*
 * Binds the item_chart_setting_switch_view layout into a holder of its root, a lock image, a
 * SwitchCompat and a title text. inflate creates the tree and passes its root to bind. bind finds
 * the three children in a fixed order, and the first missing id aborts binding with an exception
 * naming it.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ItemChartSettingSwitchViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up first, so when several ids are missing the error reports this one.
   */
  @NonNull
  public final ImageView chartSettingLockedSwitchImageView;

  /**
   * Typed as SwitchCompat, so the view under chart_setting_switch must be a SwitchCompat or
   * subclass.
   */
  @NonNull
  public final SwitchCompat chartSettingSwitch;

  @NonNull
  public final TextView monitorSignTitleTextView;

  public ItemChartSettingSwitchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chartSettingLockedSwitchImageView,
      @NonNull SwitchCompat chartSettingSwitch, @NonNull TextView monitorSignTitleTextView) {
    this.rootView = rootView;
    this.chartSettingLockedSwitchImageView = chartSettingLockedSwitchImageView;
    this.chartSettingSwitch = chartSettingSwitch;
    this.monitorSignTitleTextView = monitorSignTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartSettingSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartSettingSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes the layout params. The optional addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chart_setting_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartSettingSwitchViewBinding bind(@NonNull View rootView) {
    // Carries the id under search into the error path. For example, if only
    // monitor_sign_title_textView is missing, the first two lookups pass and id ends as that
    // view's id.
    int id;
    missingId: {
      id = R.id.chart_setting_locked_switch_imageView;
      ImageView chartSettingLockedSwitchImageView = ViewBindings.findChildViewById(rootView, id);
      if (chartSettingLockedSwitchImageView == null) {
        break missingId;
      }

      id = R.id.chart_setting_switch;
      // findChildViewById is generic, so the cast to SwitchCompat happens at this assignment. A
      // view of another type under this id throws ClassCastException rather than reaching the
      // missing-view error.
      SwitchCompat chartSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chartSettingSwitch == null) {
        break missingId;
      }

      id = R.id.monitor_sign_title_textView;
      TextView monitorSignTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monitorSignTitleTextView == null) {
        break missingId;
      }

      // Built only when all three children are found. The cast requires a ConstraintLayout root.
      return new ItemChartSettingSwitchViewBinding((ConstraintLayout) rootView,
          chartSettingLockedSwitchImageView, chartSettingSwitch, monitorSignTitleTextView);
    }
    // Resolves the numeric id to its resource name, such as one ending in
    // "id/chart_setting_switch", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
