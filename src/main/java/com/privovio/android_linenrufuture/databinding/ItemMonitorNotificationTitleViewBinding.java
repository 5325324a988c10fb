/*
 * Exposes the item_monitor_notification_title_view layout as typed fields: a ConstraintLayout
 * root, two guidelines, and text views for the description, label and time. The inflate overloads
 * create the layout and pass its root to bind. bind can also be called directly on a root that is
 * already inflated. bind checks each required child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. As a result, a fully built binding
 * always has every field set.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ItemMonitorNotificationTitleViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final TextView monitorNotificationTitleDescriptionTextView;

  @NonNull
  public final TextView monitorNotificationTitleLabelTextView;

  @NonNull
  public final TextView monitorNotificationTitleTimeTextView;

  @NonNull
  public final Guideline secondGuideline;

  public ItemMonitorNotificationTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline firstGuideline,
      @NonNull TextView monitorNotificationTitleDescriptionTextView,
      @NonNull TextView monitorNotificationTitleLabelTextView,
      @NonNull TextView monitorNotificationTitleTimeTextView, @NonNull Guideline secondGuideline) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.monitorNotificationTitleDescriptionTextView = monitorNotificationTitleDescriptionTextView;
    this.monitorNotificationTitleLabelTextView = monitorNotificationTitleLabelTextView;
    this.monitorNotificationTitleTimeTextView = monitorNotificationTitleTimeTextView;
    this.secondGuideline = secondGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonitorNotificationTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonitorNotificationTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only shapes the layout params,
    // and addView below does the attaching, so bind always receives the layout root. A true flag
    // with a null parent cannot be handled, so callers must supply a parent in that case.
    View root = inflater.inflate(R.layout.item_monitor_notification_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonitorNotificationTitleViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a null result breaks out of the labelled block,
    // id identifies the missing child. For example, a layout lacking only the time text view fails
    // with that view's resource name.
    int id;
    missingId: {
      id = R.id.first_guideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.monitor_notification_title_description_textView;
      TextView monitorNotificationTitleDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (monitorNotificationTitleDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.monitor_notification_title_label_textView;
      TextView monitorNotificationTitleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (monitorNotificationTitleLabelTextView == null) {
        break missingId;
      }

      id = R.id.monitor_notification_title_time_textView;
      TextView monitorNotificationTitleTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (monitorNotificationTitleTimeTextView == null) {
        break missingId;
      }

      id = R.id.second_guideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      // All five children are present at this point. The root must itself be a ConstraintLayout
      // for this cast to succeed.
      return new ItemMonitorNotificationTitleViewBinding((ConstraintLayout) rootView,
          firstGuideline, monitorNotificationTitleDescriptionTextView,
          monitorNotificationTitleLabelTextView, monitorNotificationTitleTimeTextView,
          secondGuideline);
    }
    // Resolves the last attempted id to its resource name so the exception states which view the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
