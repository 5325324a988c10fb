/*
 * Holds the three views of one group row in the move-stock dialog: a check box and two text views.
 * inflate optionally adds the row to its parent and then calls bind. bind looks each view up and
 * fails on the first one that is missing.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;

/**
 * References to the views of R.layout.layout_transfer_stock_choose_holder: one group row of the
 * move-stock dialog.
 */
public final class LayoutTransferStockChooseHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chooseCheckSwitch;

  @NonNull
  public final TextView customgroupNameTextView;

  @NonNull
  public final TextView infoTextView;

  public LayoutTransferStockChooseHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chooseCheckSwitch, @NonNull TextView customgroupNameTextView,
      @NonNull TextView infoTextView) {
    this.rootView = rootView;
    this.chooseCheckSwitch = chooseCheckSwitch;
    this.customgroupNameTextView = customgroupNameTextView;
    this.infoTextView = infoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferStockChooseHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the row's own root comes back rather than the parent.
    View root = inflater.inflate(R.layout.layout_transfer_stock_choose_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferStockChooseHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view. For example, if the
    // check box and name are found but info_textView is absent, the message names info_textView.
    missingId: {
      id = R.id.choose_check_switch;
      CheckBox chooseCheckSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chooseCheckSwitch == null) {
        break missingId;
      }

      id = R.id.customgroup_name_textView;
      TextView customgroupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (customgroupNameTextView == null) {
        break missingId;
      }

      id = R.id.info_textView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      // Reached only when all three views were found, and the root must be a ConstraintLayout.
      return new LayoutTransferStockChooseHolderBinding((ConstraintLayout) rootView,
          chooseCheckSwitch, customgroupNameTextView, infoTextView);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
