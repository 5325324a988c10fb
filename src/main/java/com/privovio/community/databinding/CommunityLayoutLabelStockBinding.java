/*
 * Binds the stock label layout, which holds two text views and a button under a ConstraintLayout
 * root. Both inflate overloads build the view tree from the layout resource and route it through
 * bind. bind finds the three children by id and builds the binding, or throws a
 * NullPointerException naming the first id it cannot find. Callers then read the views from the
 * public final fields.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutLabelStockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelStockKeyTextView;

  @NonNull
  public final Button labelStockLabelButton;

  @NonNull
  public final TextView labelStockNameTextView;

  /**
   * Stores the views with no checks; go through bind or inflate to get the non-null guarantee the
   * annotations promise.
   */
  public CommunityLayoutLabelStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelStockKeyTextView, @NonNull Button labelStockLabelButton,
      @NonNull TextView labelStockNameTextView) {
    this.rootView = rootView;
    this.labelStockKeyTextView = labelStockKeyTextView;
    this.labelStockLabelButton = labelStockLabelButton;
    this.labelStockNameTextView = labelStockNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutLabelStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutLabelStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added with addView only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.community_layout_label_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutLabelStockBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    // Example: if label_stock_label_button is absent, the key text view is found, id is then set
    // to the button's id, that lookup returns null, and the break leaves the button's id for the
    // message.
    missingId: {
      id = R.id.label_stock_key_textView;
      TextView labelStockKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockKeyTextView == null) {
        break missingId;
      }

      id = R.id.label_stock_label_button;
      Button labelStockLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (labelStockLabelButton == null) {
        break missingId;
      }

      id = R.id.label_stock_name_textView;
      TextView labelStockNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockNameTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new CommunityLayoutLabelStockBinding((ConstraintLayout) rootView, labelStockKeyTextView,
          labelStockLabelButton, labelStockNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
