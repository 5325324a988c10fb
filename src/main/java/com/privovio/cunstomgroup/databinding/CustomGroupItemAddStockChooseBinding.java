/*
 * Binds one row of the custom_group_item_add_stock_choose layout: a CheckBox, a name TextView and
 * two Guidelines inside a root ConstraintLayout. inflate builds the row and bind looks each child
 * up by id, in the order checkbox, end guideline, name, start guideline, creating the binding only
 * when all four exist.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;

public final class CustomGroupItemAddStockChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chooseCheckBox;

  /**
   * Guidelines draw nothing, yet bind still demands them, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final Guideline startGuideline;

  public CustomGroupItemAddStockChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chooseCheckBox, @NonNull Guideline endGuideline,
      @NonNull TextView nameTextView, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.chooseCheckBox = chooseCheckBox;
    this.endGuideline = endGuideline;
    this.nameTextView = nameTextView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGroupItemAddStockChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGroupItemAddStockChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row comes back detached, ready for whatever container adds it
    // later; parent is used only for layout params.
    View root = inflater.inflate(R.layout.custom_group_item_add_stock_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGroupItemAddStockChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choose_checkBox;
      CheckBox chooseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (chooseCheckBox == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      return new CustomGroupItemAddStockChooseBinding((ConstraintLayout) rootView, chooseCheckBox,
          endGuideline, nameTextView, startGuideline);
    }
    // Reached only through a break: the resource name of the failed id, in package:id/name form
    // such as ...:id/name_textView, is appended to the message and thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
