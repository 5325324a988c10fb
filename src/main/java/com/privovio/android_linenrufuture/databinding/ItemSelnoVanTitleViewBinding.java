/*
 * Binds the item_monitor_price_title_view layout: four guidelines and four title text views inside
 * a ConstraintLayout root. The root is also exposed a second time as titleConstraintLayout. Both
 * inflate overloads delegate to bind, which checks the eight children by id in a fixed order
 * before building the binding. The first absent child ends the call with a NullPointerException
 * carrying its resource name.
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

public final class ItemSelnoVanTitleViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline forthGuideline;

  /**
   * Found by the id monitor_price_delete_title_textView. The four title fields all follow this
   * pattern of selnoVan names over monitor_price ids.
   */
  @NonNull
  public final TextView selnoVanDeleteTitleTextView;

  @NonNull
  public final TextView selnoVanDescriptionTitleTextView;

  @NonNull
  public final TextView selnoVanModifyTitleTextView;

  @NonNull
  public final TextView selnoVanMonitorTitleTextView;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  /**
   * The same object as rootView, as assigned in bind. Changes made through either field affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout titleConstraintLayout;

  /**
   * Stores the views as passed. The root and titleConstraintLayout arguments are only guaranteed
   * to be the same view when the call comes from bind.
   */
  public ItemSelnoVanTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline firstGuideline, @NonNull Guideline forthGuideline,
      @NonNull TextView selnoVanDeleteTitleTextView,
      @NonNull TextView selnoVanDescriptionTitleTextView,
      @NonNull TextView selnoVanModifyTitleTextView,
      @NonNull TextView selnoVanMonitorTitleTextView, @NonNull Guideline secondGuideline,
      @NonNull Guideline thirdGuideline, @NonNull ConstraintLayout titleConstraintLayout) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.forthGuideline = forthGuideline;
    this.selnoVanDeleteTitleTextView = selnoVanDeleteTitleTextView;
    this.selnoVanDescriptionTitleTextView = selnoVanDescriptionTitleTextView;
    this.selnoVanModifyTitleTextView = selnoVanModifyTitleTextView;
    this.selnoVanMonitorTitleTextView = selnoVanMonitorTitleTextView;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.titleConstraintLayout = titleConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelnoVanTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelnoVanTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_monitor_price_title_view, leaving attachment to the explicit addView call. The
    // parent, when given, is used only to create layout params. Passing true with a null parent is
    // not supported.
    View root = inflater.inflate(R.layout.item_monitor_price_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelnoVanTitleViewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so the exception names the failing view. For example, if
    // everything up to monitor_price_modify_title_textView is present but that view is not, the
    // message names that id.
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

      id = R.id.monitor_price_delete_title_textView;
      TextView selnoVanDeleteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selnoVanDeleteTitleTextView == null) {
        break missingId;
      }

      id = R.id.monitor_price_description_title_textView;
      TextView selnoVanDescriptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selnoVanDescriptionTitleTextView == null) {
        break missingId;
      }

      id = R.id.monitor_price_modify_title_textView;
      TextView selnoVanModifyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selnoVanModifyTitleTextView == null) {
        break missingId;
      }

      id = R.id.monitor_price_monitor_title_textView;
      TextView selnoVanMonitorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selnoVanMonitorTitleTextView == null) {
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

      // The root layout itself is the title container.
      ConstraintLayout titleConstraintLayout = (ConstraintLayout) rootView;

      // Reached only after all eight child lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException at the first cast.
      return new ItemSelnoVanTitleViewBinding((ConstraintLayout) rootView, firstGuideline,
          forthGuideline, selnoVanDeleteTitleTextView, selnoVanDescriptionTitleTextView,
          selnoVanModifyTitleTextView, selnoVanMonitorTitleTextView, secondGuideline,
          thirdGuideline, titleConstraintLayout);
    }
    // Only a break leads here. The numeric id becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
