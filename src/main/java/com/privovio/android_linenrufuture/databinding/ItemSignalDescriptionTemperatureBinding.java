/*
 * Binds R.layout.item_signal_description_temperature, a ConstraintLayout root with a single
 * AppCompatImageView. inflate creates the view and passes it to bind. bind checks for that one
 * child and builds the binding or throws.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ItemSignalDescriptionTemperatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView temperatureImageView;

  public ItemSignalDescriptionTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView temperatureImageView) {
    this.rootView = rootView;
    this.temperatureImageView = temperatureImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignalDescriptionTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view whose root layout params are not yet set, because no parent is
    // supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignalDescriptionTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below, not the inflater, attaches the view. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_signal_description_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignalDescriptionTemperatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.temperature_imageView;
      // Found among the root's descendants only. A view with this id of another type throws
      // ClassCastException on assignment.
      AppCompatImageView temperatureImageView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureImageView == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout for this cast to succeed.
      return new ItemSignalDescriptionTemperatureBinding((ConstraintLayout) rootView,
          temperatureImageView);
    }
    // The only way here is a missing temperature image, so the message always names
    // R.id.temperature_imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
