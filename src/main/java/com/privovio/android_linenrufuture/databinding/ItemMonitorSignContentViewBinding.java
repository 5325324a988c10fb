/*
 * Wraps the item_monitor_sign_content_view layout: a ConstraintLayout root with a description
 * text, a SwitchCompat and a title text, each held in a final field. Both inflate overloads end in
 * bind, which finds the three children by id in a fixed order. bind either returns a complete
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ItemMonitorSignContentViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView monitorSignDescriptionTextView;

  @NonNull
  public final SwitchCompat monitorSignSwitch;

  @NonNull
  public final TextView monitorSignTitleTextView;

  /**
   * Takes the views as given. bind is the only path here that checks them for null before calling
   * this.
   */
  public ItemMonitorSignContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView monitorSignDescriptionTextView, @NonNull SwitchCompat monitorSignSwitch,
      @NonNull TextView monitorSignTitleTextView) {
    this.rootView = rootView;
    this.monitorSignDescriptionTextView = monitorSignDescriptionTextView;
    this.monitorSignSwitch = monitorSignSwitch;
    this.monitorSignTitleTextView = monitorSignTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonitorSignContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonitorSignContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. With a parent, the inflater still derives layout params from
    // it, and addView then attaches the root only when asked. A null parent together with
    // attachToParent true is not supported.
    View root = inflater.inflate(R.layout.item_monitor_sign_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonitorSignContentViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. If the switch is absent while the description
    // exists, the break happens with id still set to the switch's id, and that is the name
    // reported.
    int id;
    missingId: {
      id = R.id.monitor_sign_description_textView;
      TextView monitorSignDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (monitorSignDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.monitor_sign_switch;
      SwitchCompat monitorSignSwitch = ViewBindings.findChildViewById(rootView, id);
      if (monitorSignSwitch == null) {
        break missingId;
      }

      id = R.id.monitor_sign_title_textView;
      TextView monitorSignTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monitorSignTitleTextView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new ItemMonitorSignContentViewBinding((ConstraintLayout) rootView,
          monitorSignDescriptionTextView, monitorSignSwitch, monitorSignTitleTextView);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
