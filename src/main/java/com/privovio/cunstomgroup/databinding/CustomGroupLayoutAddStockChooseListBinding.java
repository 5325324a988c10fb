/*
 * Binds the custom_group_layout_add_stock_choose_list layout, which holds a single RecyclerView
 * under a root ConstraintLayout. inflate builds the tree and bind resolves the RecyclerView by id,
 * so this binding has only one way to fail: that view is not found.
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

public final class CustomGroupLayoutAddStockChooseListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView customGroupAddStockChooseRecyclerView;

  public CustomGroupLayoutAddStockChooseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView customGroupAddStockChooseRecyclerView) {
    this.rootView = rootView;
    this.customGroupAddStockChooseRecyclerView = customGroupAddStockChooseRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGroupLayoutAddStockChooseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGroupLayoutAddStockChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_group_layout_add_stock_choose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGroupLayoutAddStockChooseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup the labeled block has a single exit, the break taken when
      // findChildViewById returns null, which leaves id set to this RecyclerView's id for the
      // message.
      id = R.id.custom_group_add_stock_choose_recyclerView;
      RecyclerView customGroupAddStockChooseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customGroupAddStockChooseRecyclerView == null) {
        break missingId;
      }

      return new CustomGroupLayoutAddStockChooseListBinding((ConstraintLayout) rootView,
          customGroupAddStockChooseRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
