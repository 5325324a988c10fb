/*
 * Binds the fragment_edit_custom_group_single_list_page layout: a RecyclerView for the stock list
 * plus a TextView and two Guidelines named for the no-stock information message, inside a root
 * ConstraintLayout. bind resolves the four children by id in the same order the fields are
 * declared and passes them to the constructor. The constructor stores what it is given, so bind is
 * the path that checks the views exist.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;

public final class FragmentEditCustomGroupSingleListPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView editStockListRecyclerView;

  @NonNull
  public final Guideline noStockEditInformationEndGuideline;

  @NonNull
  public final Guideline noStockEditInformationStartGuideline;

  @NonNull
  public final TextView noStockEditInformationTextView;

  public FragmentEditCustomGroupSingleListPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView editStockListRecyclerView,
      @NonNull Guideline noStockEditInformationEndGuideline,
      @NonNull Guideline noStockEditInformationStartGuideline,
      @NonNull TextView noStockEditInformationTextView) {
    this.rootView = rootView;
    this.editStockListRecyclerView = editStockListRecyclerView;
    this.noStockEditInformationEndGuideline = noStockEditInformationEndGuideline;
    this.noStockEditInformationStartGuideline = noStockEditInformationStartGuideline;
    this.noStockEditInformationTextView = noStockEditInformationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCustomGroupSingleListPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCustomGroupSingleListPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView yields the same attached tree as
    // attaching during inflation, but returns the layout's root so bind can search it.
    View root = inflater.inflate(R.layout.fragment_edit_custom_group_single_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCustomGroupSingleListPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked first; a layout missing it fails here before the three
      // information views are searched.
      id = R.id.edit_stockList_recyclerView;
      RecyclerView editStockListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editStockListRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_stock_edit_information_end_guideline;
      Guideline noStockEditInformationEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (noStockEditInformationEndGuideline == null) {
        break missingId;
      }

      id = R.id.no_stock_edit_information_start_guideline;
      Guideline noStockEditInformationStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (noStockEditInformationStartGuideline == null) {
        break missingId;
      }

      id = R.id.no_stock_edit_information_textView;
      TextView noStockEditInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (noStockEditInformationTextView == null) {
        break missingId;
      }

      return new FragmentEditCustomGroupSingleListPageBinding((ConstraintLayout) rootView,
          editStockListRecyclerView, noStockEditInformationEndGuideline,
          noStockEditInformationStartGuideline, noStockEditInformationTextView);
    }
    // Example: if only the start guideline is missing, the first two lookups succeed, the third
    // breaks with id set to no_stock_edit_information_start_guideline, and that resource name ends
    // up in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
