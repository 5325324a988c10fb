/*
 * Holds the RecyclerView of the move-stock dialog's group list. inflate inflates the layout
 * unattached, adds it to the parent when asked, and calls bind. bind requires the recycler view
 * and throws NullPointerException naming its id when it is absent.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;

/**
 * References to the views of R.layout.layout_transfer_stock_choose_list: the group list of the
 * move-stock dialog.
 */
public final class LayoutTransferStockChooseListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView transferStockChooseRecyclerView;

  public LayoutTransferStockChooseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView transferStockChooseRecyclerView) {
    this.rootView = rootView;
    this.transferStockChooseRecyclerView = transferStockChooseRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferStockChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_transfer_stock_choose_list, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferStockChooseListBinding bind(@NonNull View rootView) {
    // The recycler view is searched among the root's children by its id, and it is the only
    // required view.
    int id = R.id.transfer_stock_choose_recyclerView;
    RecyclerView transferStockChooseRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (transferStockChooseRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new LayoutTransferStockChooseListBinding((ConstraintLayout) rootView,
        transferStockChooseRecyclerView);
  }
}
