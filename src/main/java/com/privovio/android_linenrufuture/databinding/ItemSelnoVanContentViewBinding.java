/*
 * Binds the item_monitor_price_content_view layout to a ConstraintLayout root with four
 * guidelines, four image views and one message text view. The inflate overloads build that layout
 * and then delegate to bind, which can also wrap a root inflated elsewhere. bind looks the nine
 * children up in the same order as the constructor parameters and returns a binding only if all of
 * them exist. Otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class ItemSelnoVanContentViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline forthGuideline;

  /**
   * Bound to the view with id monitor_price_delete_imageView. The field names here do not match
   * the resource ids they are looked up by, so search by id when tracing a view back to the
   * layout.
   */
  @NonNull
  public final AppCompatImageView selnoVanDeleteImageView;

  @NonNull
  public final AppCompatImageView selnoVanHigherLowerImageView;

  @NonNull
  public final AppCompatImageView selnoVanModifyImageView;

  @NonNull
  public final AppCompatImageView selnoVanNotificationImageView;

  /**
   * Bound to monitor_sign_message_textView, the only text view in this layout.
   */
  @NonNull
  public final TextView monitorSignMessageTextView;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  /**
   * Copies the ten views without checking them. The order is root, first, forth, the four image
   * views, the message text, then second and third guidelines, matching the order in which bind
   * finds them.
   */
  public ItemSelnoVanContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline firstGuideline, @NonNull Guideline forthGuideline,
      @NonNull AppCompatImageView selnoVanDeleteImageView,
      @NonNull AppCompatImageView selnoVanHigherLowerImageView,
      @NonNull AppCompatImageView selnoVanModifyImageView,
      @NonNull AppCompatImageView selnoVanNotificationImageView,
      @NonNull TextView monitorSignMessageTextView, @NonNull Guideline secondGuideline,
      @NonNull Guideline thirdGuideline) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.forthGuideline = forthGuideline;
    this.selnoVanDeleteImageView = selnoVanDeleteImageView;
    this.selnoVanHigherLowerImageView = selnoVanHigherLowerImageView;
    this.selnoVanModifyImageView = selnoVanModifyImageView;
    this.selnoVanNotificationImageView = selnoVanNotificationImageView;
    this.monitorSignMessageTextView = monitorSignMessageTextView;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelnoVanContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelnoVanContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_monitor_price_content_view and never asks the inflater to attach. The parent,
    // if present, only provides layout params. Attachment is done by addView below, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_monitor_price_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelnoVanContentViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the failure message names exactly the first missing
    // child. For example, if both guidelines and the delete image are found but
    // monitor_price_higher_lower_imageView is not, id holds that id when the block is left.
    int id;
    missingId: {
      id = R.id.first_guideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.forth_guideline;
      Guideline forthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (forthGuideline == null) {
        break missingId;
      }

      // The image lookups use monitor_price ids while the variables carry selnoVan names; renaming
      // either side will not change which view is found.
      id = R.id.monitor_price_delete_imageView;
      AppCompatImageView selnoVanDeleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (selnoVanDeleteImageView == null) {
        break missingId;
      }

      id = R.id.monitor_price_higher_lower_imageView;
      AppCompatImageView selnoVanHigherLowerImageView = ViewBindings.findChildViewById(rootView, id);
      if (selnoVanHigherLowerImageView == null) {
        break missingId;
      }

      id = R.id.monitor_price_modify_imageView;
      AppCompatImageView selnoVanModifyImageView = ViewBindings.findChildViewById(rootView, id);
      if (selnoVanModifyImageView == null) {
        break missingId;
      }

      id = R.id.monitor_price_notification_imageView;
      AppCompatImageView selnoVanNotificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (selnoVanNotificationImageView == null) {
        break missingId;
      }

      id = R.id.monitor_sign_message_textView;
      TextView monitorSignMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (monitorSignMessageTextView == null) {
        break missingId;
      }

      id = R.id.second_guideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.third_guideline;
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null. The root must itself be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ItemSelnoVanContentViewBinding((ConstraintLayout) rootView, firstGuideline,
          forthGuideline, selnoVanDeleteImageView, selnoVanHigherLowerImageView,
          selnoVanModifyImageView, selnoVanNotificationImageView, monitorSignMessageTextView,
          secondGuideline, thirdGuideline);
    }
    // Only reached through a break. The id is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
