/*
 * Holds typed references to the message_dialog_fragment layout: a root ConstraintLayout plus
 * title, content, confirm and cancel texts and two divider views. Both inflate overloads build the
 * tree from that layout and delegate to bind. bind resolves the six children by ID in a fixed
 * order and constructs the holder only when every one is found. The fields are final, so the
 * references stay fixed for the life of the binding object.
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

public final class MessageDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final View divideHorizontalLineView;

  @NonNull
  public final View divideVerticalLineView;

  @NonNull
  public final TextView titleTextView;

  public MessageDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTextView, @NonNull TextView confirmTextView,
      @NonNull TextView contentTextView, @NonNull View divideHorizontalLineView,
      @NonNull View divideVerticalLineView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.confirmTextView = confirmTextView;
    this.contentTextView = contentTextView;
    this.divideHorizontalLineView = divideHorizontalLineView;
    this.divideVerticalLineView = divideVerticalLineView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // parameters. Use the three-argument form with a real parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached but with the parent gives the root proper layout parameters. The
    // explicit addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.message_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, confirm, content, horizontal divider, vertical divider,
    // title. For example, if cancel is found but confirm is missing, id is R.id.confirm_textView
    // at the break and that name is reported, even if later views are also absent.
    missingId: {
      id = R.id.cancel_textView;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.confirm_textView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.content_textView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.divide_horizontal_line_view;
      View divideHorizontalLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideHorizontalLineView == null) {
        break missingId;
      }

      id = R.id.divide_vertical_line_view;
      View divideVerticalLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideVerticalLineView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A root of another type throws
      // ClassCastException here, after all six children were already found.
      return new MessageDialogFragmentBinding((ConstraintLayout) rootView, cancelTextView,
          confirmTextView, contentTextView, divideHorizontalLineView, divideVerticalLineView,
          titleTextView);
    }
    // The numeric ID is turned into its resource name so the message is readable. The failure
    // surfaces as NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
