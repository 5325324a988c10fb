/*
 * Wraps a view inflated from R.layout.item_normal_notification_content_view, rooted in a
 * ConstraintLayout, and holds references to its title, content and time text views and one plain
 * View. inflate creates the view tree and passes it to bind. bind collects the four children in a
 * fixed order and builds the binding, or throws naming the first child it cannot find.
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

public final class ItemNormalNotificationContentViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView normalNotificationContentTextView;

  @NonNull
  public final TextView normalNotificationTimeTextView;

  @NonNull
  public final TextView normalNotificationTitleTextView;

  /**
   * Typed only as View, so text or image methods are not available on it without a cast.
   */
  @NonNull
  public final View view;

  public ItemNormalNotificationContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView normalNotificationContentTextView,
      @NonNull TextView normalNotificationTimeTextView,
      @NonNull TextView normalNotificationTitleTextView, @NonNull View view) {
    this.rootView = rootView;
    this.normalNotificationContentTextView = normalNotificationContentTextView;
    this.normalNotificationTimeTextView = normalNotificationTimeTextView;
    this.normalNotificationTitleTextView = normalNotificationTitleTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalNotificationContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and its root layout attributes are
    // not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalNotificationContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params. attachToParent is applied by the addView
    // below, so it needs a non-null parent whenever it is true.
    View root = inflater.inflate(R.layout.item_normal_notification_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalNotificationContentViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing the result, so a break leaves id pointing at the
    // view that is missing.
    missingId: {
      id = R.id.normal_notification_content_textView;
      TextView normalNotificationContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (normalNotificationContentTextView == null) {
        break missingId;
      }

      id = R.id.normal_notification_time_textView;
      TextView normalNotificationTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (normalNotificationTimeTextView == null) {
        break missingId;
      }

      id = R.id.normal_notification_title_textView;
      TextView normalNotificationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (normalNotificationTitleTextView == null) {
        break missingId;
      }

      id = R.id.view;
      // Any View subclass satisfies this lookup. Only a missing id makes it fail, never the type
      // of the view found.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemNormalNotificationContentViewBinding((ConstraintLayout) rootView,
          normalNotificationContentTextView, normalNotificationTimeTextView,
          normalNotificationTitleTextView, view);
    }
    // Example: if the title text view is absent, the break happens with id equal to
    // R.id.normal_notification_title_textView. The view lookup after it is skipped, and
    // getResourceName turns that id into the full name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
