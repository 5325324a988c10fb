/*
 * Binds the children of the item_monitor_notification_content_view layout (two guidelines, a
 * description text, a label image and a time text) to typed final fields on a ConstraintLayout
 * root. Callers get an instance in one of two ways: through an inflate overload, which builds the
 * layout and then delegates, or by passing an existing root straight to bind. In both cases bind
 * looks up every child by resource id and builds the object only when all five are found. If one
 * is missing, construction stops with a NullPointerException that names its id, so an instance
 * built through bind never holds a null field.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ItemMonitorNotificationContentViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final TextView monitorNotificationContentDescriptionTextView;

  @NonNull
  public final AppCompatImageView monitorNotificationContentLabelImageView;

  @NonNull
  public final TextView monitorNotificationContentTimeTextView;

  @NonNull
  public final Guideline secondGuideline;

  /**
   * Stores the views exactly as given. Only bind guarantees that they all come from the same root,
   * so a direct caller must pass matching views itself.
   */
  public ItemMonitorNotificationContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline firstGuideline,
      @NonNull TextView monitorNotificationContentDescriptionTextView,
      @NonNull AppCompatImageView monitorNotificationContentLabelImageView,
      @NonNull TextView monitorNotificationContentTimeTextView,
      @NonNull Guideline secondGuideline) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.monitorNotificationContentDescriptionTextView = monitorNotificationContentDescriptionTextView;
    this.monitorNotificationContentLabelImageView = monitorNotificationContentLabelImageView;
    this.monitorNotificationContentTimeTextView = monitorNotificationContentTimeTextView;
    this.secondGuideline = secondGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonitorNotificationContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonitorNotificationContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is always
    // false here. Attaching is done explicitly below, which ensures the returned view is the
    // layout's own root and not the parent. The parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_monitor_notification_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonitorNotificationContentViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the failure message names exactly the
    // view that was not found. For example, if both guidelines' predecessor and the description
    // are found but the label image is not, id still equals the label image's id at the break.
    int id;
    missingId: {
      id = R.id.first_guideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.monitor_notification_content_description_textView;
      TextView monitorNotificationContentDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (monitorNotificationContentDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.monitor_notification_content_label_imageView;
      AppCompatImageView monitorNotificationContentLabelImageView = ViewBindings.findChildViewById(rootView, id);
      if (monitorNotificationContentLabelImageView == null) {
        break missingId;
      }

      id = R.id.monitor_notification_content_time_textView;
      TextView monitorNotificationContentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (monitorNotificationContentTimeTextView == null) {
        break missingId;
      }

      id = R.id.second_guideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the root to be a
      // ConstraintLayout; any other view type throws ClassCastException here.
      return new ItemMonitorNotificationContentViewBinding((ConstraintLayout) rootView,
          firstGuideline, monitorNotificationContentDescriptionTextView,
          monitorNotificationContentLabelImageView, monitorNotificationContentTimeTextView,
          secondGuideline);
    }
    // Runs only after a break. getResourceName turns the numeric id into its readable
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
