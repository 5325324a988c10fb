/*
 * Binds R.layout.item_purchase_plan_highlight, which has the same kinds of price and month text
 * views as the plain plan item plus a discount text view and an inner plan ConstraintLayout. Both
 * inflate overloads end in bind, which looks up seven children under the root ConstraintLayout and
 * passes them, with the root, to the constructor. If any lookup fails, bind throws before any
 * binding exists, so every field of a built instance refers to a real view.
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
 * 購買方案的方案項目(推薦)
 */
public final class ItemPurchasePlanHighlightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final TextView monthUnitTextView;

  @NonNull
  public final TextView originTextView;

  /**
   * A ConstraintLayout inside the root, distinct from rootView. Styling it affects only the plan
   * block, not the whole item.
   */
  @NonNull
  public final ConstraintLayout planConstraintLayout;

  @NonNull
  public final TextView salePerMonthTextView;

  @NonNull
  public final TextView saleTextView;

  public ItemPurchasePlanHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discountTextView, @NonNull TextView monthTextView,
      @NonNull TextView monthUnitTextView, @NonNull TextView originTextView,
      @NonNull ConstraintLayout planConstraintLayout, @NonNull TextView salePerMonthTextView,
      @NonNull TextView saleTextView) {
    this.rootView = rootView;
    this.discountTextView = discountTextView;
    this.monthTextView = monthTextView;
    this.monthUnitTextView = monthUnitTextView;
    this.originTextView = originTextView;
    this.planConstraintLayout = planConstraintLayout;
    this.salePerMonthTextView = salePerMonthTextView;
    this.saleTextView = saleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasePlanHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasePlanHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the following addView so inflation and attaching stay separate steps.
    // When attachToParent is true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_purchase_plan_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasePlanHighlightBinding bind(@NonNull View rootView) {
    int id;
    // The block exits on the first null lookup. Because id is assigned just before each lookup, it
    // identifies that first missing view.
    missingId: {
      id = R.id.discount_textView;
      // The discount view is checked first, so a layout lacking it fails at once, whatever else is
      // missing.
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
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

      id = R.id.plan_constraintLayout;
      // Searches the root's children and their subtrees. A view with this id but a type other than
      // ConstraintLayout throws ClassCastException when assigned, rather than giving null.
      ConstraintLayout planConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (planConstraintLayout == null) {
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

      // The cast of rootView succeeds only when the layout's top element is a ConstraintLayout.
      return new ItemPurchasePlanHighlightBinding((ConstraintLayout) rootView, discountTextView,
          monthTextView, monthUnitTextView, originTextView, planConstraintLayout,
          salePerMonthTextView, saleTextView);
    }
    // Example: if only plan_constraintLayout is missing, the first four lookups pass and the fifth
    // breaks. id is R.id.plan_constraintLayout, and getResourceName supplies the full name that
    // ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
