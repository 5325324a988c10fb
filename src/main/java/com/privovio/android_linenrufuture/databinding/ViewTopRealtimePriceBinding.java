/*
 * Exposes the four child views of the view_top_realtime_price layout, an arrow image and three
 * text views, through final fields next to its ConstraintLayout root. inflate builds the layout
 * from resources and defers to bind, whose labelled block resolves each id in turn. Success
 * returns a new holder, and the first null lookup leads to a NullPointerException carrying that
 * view's resource name.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

/**
 * Fields are public and final: callers read views directly, and a binding stays tied to the one
 * hierarchy it was built from.
 */
public final class ViewTopRealtimePriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView realtimeChangePriceTextView;

  @NonNull
  public final TextView realtimePriceTextView;

  @NonNull
  public final TextView titleTextView;

  public ViewTopRealtimePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull TextView realtimeChangePriceTextView,
      @NonNull TextView realtimePriceTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.realtimeChangePriceTextView = realtimeChangePriceTextView;
    this.realtimePriceTextView = realtimePriceTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopRealtimePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller adds getRoot() to a parent before the price views can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopRealtimePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's ConstraintLayout rather than parent, which the
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.view_top_realtime_price, parent, false);
    // parent must not be null when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopRealtimePriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow is checked first, so if both it and title_textView are missing, the message
      // names arrow_imageView.
      id = R.id.arrow_imageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.realtime_change_price_textView;
      TextView realtimeChangePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeChangePriceTextView == null) {
        break missingId;
      }

      id = R.id.realtime_price_textView;
      TextView realtimePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (realtimePriceTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException here.
      return new ViewTopRealtimePriceBinding((ConstraintLayout) rootView, arrowImageView,
          realtimeChangePriceTextView, realtimePriceTextView, titleTextView);
    }
    // getResourceName turns the failed id into a readable name such as
    // com.privovio.android_linenrufuture:id/title_textView for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
