/*
 * Binds the views of R.layout.item_purchase_plan: a root ConstraintLayout, an inner
 * ConstraintLayout and five text views for month, month unit, original price, sale per month and
 * sale price. Either inflate overload inflates the layout and hands the root to bind. bind finds
 * the six children in order and builds the binding, or throws for the first one it misses. Fields
 * are final and set only by the constructor.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

/**
 * 購買方案的方案項目
 */
public final class ItemPurchasePlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout nested under the root. It is a separate object from rootView, so
   * changes to one do not apply to the other.
   */
  @NonNull
  public final ConstraintLayout itemConstraintLayout;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final TextView monthUnitTextView;

  @NonNull
  public final TextView originTextView;

  @NonNull
  public final TextView salePerMonthTextView;

  @NonNull
  public final TextView saleTextView;

  public ItemPurchasePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemConstraintLayout, @NonNull TextView monthTextView,
      @NonNull TextView monthUnitTextView, @NonNull TextView originTextView,
      @NonNull TextView salePerMonthTextView, @NonNull TextView saleTextView) {
    this.rootView = rootView;
    this.itemConstraintLayout = itemConstraintLayout;
    this.monthTextView = monthTextView;
    this.monthUnitTextView = monthUnitTextView;
    this.originTextView = originTextView;
    this.salePerMonthTextView = salePerMonthTextView;
    this.saleTextView = saleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the root's own layout size attributes are not in effect until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params from that parent. The
    // separate addView then attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasePlanBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id an error reports. id always holds the id of the lookup that
    // broke out.
    missingId: {
      id = R.id.item_constraintLayout;
      // findChildViewById looks only below rootView. An id placed on the root itself would not be
      // found and would make bind throw.
      ConstraintLayout itemConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemConstraintLayout == null) {
        break missingId;
      }

      id = R.id.month_textView;
      TextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.month_unit_textView;
      TextView monthUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthUnitTextView == null) {
        break missingId;
      }

      id = R.id.origin_textView;
      TextView originTextView = ViewBindings.findChildViewById(rootView, id);
      if (originTextView == null) {
        break missingId;
      }

      id = R.id.sale_per_month_textView;
      TextView salePerMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (salePerMonthTextView == null) {
        break missingId;
      }

      id = R.id.sale_textView;
      TextView saleTextView = ViewBindings.findChildViewById(rootView, id);
      if (saleTextView == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top element to be a ConstraintLayout; otherwise
      // it throws ClassCastException.
      return new ItemPurchasePlanBinding((ConstraintLayout) rootView, itemConstraintLayout,
          monthTextView, monthUnitTextView, originTextView, salePerMonthTextView, saleTextView);
    }
    // Example: with month_textView present but month_unit_textView absent, the block exits at the
    // third check. id is R.id.month_unit_textView, and the message carries that id's resource name
    // even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
