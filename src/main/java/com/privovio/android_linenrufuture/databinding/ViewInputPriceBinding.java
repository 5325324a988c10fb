/*
 * Binds the view_input_price layout, with an edit field and minus and plus buttons under a
 * ConstraintLayout root. inflate builds the tree from that resource and defers to bind, which
 * finds the three children by ID. bind returns the holder or throws an exception naming the first
 * missing ID. The binding only stores references and wires no listeners, so any link between the
 * buttons and the field is set up by callers.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ViewInputPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final AppCompatButton minusButton;

  @NonNull
  public final AppCompatButton plusButton;

  public ViewInputPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText inputEditText, @NonNull AppCompatButton minusButton,
      @NonNull AppCompatButton plusButton) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches. The explicit addView
    // runs only for attachToParent true and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.view_input_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputPriceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go edit field, minus, plus. For example, if the minus button is missing, id is
    // R.id.minus_button at the break, and plus_button is never checked.
    missingId: {
      id = R.id.input_editText;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.minus_button;
      AppCompatButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plus_button;
      AppCompatButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // children were found.
      return new ViewInputPriceBinding((ConstraintLayout) rootView, inputEditText, minusButton,
          plusButton);
    }
    // The integer ID is turned into its resource name for the message. The exception type is
    // NullPointerException regardless of which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
