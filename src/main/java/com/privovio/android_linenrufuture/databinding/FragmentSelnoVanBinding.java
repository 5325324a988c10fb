/*
 * Binds the fragment_monitor_price layout to a holder named FragmentSelnoVanBinding. The holder
 * has a root ConstraintLayout, two more ConstraintLayouts, a RecyclerView, two AppCompatButtons
 * and two ImageViews. inflate builds the tree and calls bind. bind looks up the seven children in
 * declaration order, filling selnoVan fields from monitor_price IDs, and constructs the holder
 * only when all seven are found. Otherwise it throws a NullPointerException naming the first
 * missing ID, so callers never receive a partly filled binding.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class FragmentSelnoVanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout freeUserTimesUpConstrainLayout;

  @NonNull
  public final ConstraintLayout freeUserTimesUpHiddenBackgroundConstrainLayout;

  /**
   * Filled from the view with ID monitor_price_main_recyclerView.
   */
  @NonNull
  public final RecyclerView selnoVanMainRecyclerView;

  /**
   * Filled from the view with ID monitor_price_new_add_button.
   */
  @NonNull
  public final AppCompatButton selnoVanNewAddButton;

  @NonNull
  public final AppCompatButton monitorTrialTimesUpButton;

  @NonNull
  public final ImageView monitorTrialTimesUpImageView;

  /**
   * Typed and looked up as ImageView, although its ID ends in textView.
   */
  @NonNull
  public final ImageView monitorTrialTimesUpTextView;

  public FragmentSelnoVanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout freeUserTimesUpConstrainLayout,
      @NonNull ConstraintLayout freeUserTimesUpHiddenBackgroundConstrainLayout,
      @NonNull RecyclerView selnoVanMainRecyclerView,
      @NonNull AppCompatButton selnoVanNewAddButton,
      @NonNull AppCompatButton monitorTrialTimesUpButton,
      @NonNull ImageView monitorTrialTimesUpImageView,
      @NonNull ImageView monitorTrialTimesUpTextView) {
    this.rootView = rootView;
    this.freeUserTimesUpConstrainLayout = freeUserTimesUpConstrainLayout;
    this.freeUserTimesUpHiddenBackgroundConstrainLayout = freeUserTimesUpHiddenBackgroundConstrainLayout;
    this.selnoVanMainRecyclerView = selnoVanMainRecyclerView;
    this.selnoVanNewAddButton = selnoVanNewAddButton;
    this.monitorTrialTimesUpButton = monitorTrialTimesUpButton;
    this.monitorTrialTimesUpImageView = monitorTrialTimesUpImageView;
    this.monitorTrialTimesUpTextView = monitorTrialTimesUpTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelnoVanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelnoVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is fragment_monitor_price, and the IDs searched in bind come from that
    // layout. attach is false so the parent only supplies layout parameters. The addView call
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_monitor_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelnoVanBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every one of the seven lookups, so a break leaves it on the first child
    // that is absent. For example, if monitor_price_new_add_button is missing, the message names
    // it and the three trial-view lookups never run.
    missingId: {
      id = R.id.free_user_times_up_constrainLayout;
      ConstraintLayout freeUserTimesUpConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeUserTimesUpConstrainLayout == null) {
        break missingId;
      }

      id = R.id.free_user_times_up_hidden_background_constrainLayout;
      ConstraintLayout freeUserTimesUpHiddenBackgroundConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeUserTimesUpHiddenBackgroundConstrainLayout == null) {
        break missingId;
      }

      // The list view is searched under the monitor_price ID, not a selnoVan one, so renaming the
      // field alone does not change which view is found.
      id = R.id.monitor_price_main_recyclerView;
      RecyclerView selnoVanMainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selnoVanMainRecyclerView == null) {
        break missingId;
      }

      id = R.id.monitor_price_new_add_button;
      AppCompatButton selnoVanNewAddButton = ViewBindings.findChildViewById(rootView, id);
      if (selnoVanNewAddButton == null) {
        break missingId;
      }

      id = R.id.monitor_trial_times_up_button;
      AppCompatButton monitorTrialTimesUpButton = ViewBindings.findChildViewById(rootView, id);
      if (monitorTrialTimesUpButton == null) {
        break missingId;
      }

      id = R.id.monitor_trial_times_up_imageView;
      ImageView monitorTrialTimesUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (monitorTrialTimesUpImageView == null) {
        break missingId;
      }

      id = R.id.monitor_trial_times_up_textView;
      ImageView monitorTrialTimesUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (monitorTrialTimesUpTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top-level view is another class
      // throws ClassCastException here.
      return new FragmentSelnoVanBinding((ConstraintLayout) rootView,
          freeUserTimesUpConstrainLayout, freeUserTimesUpHiddenBackgroundConstrainLayout,
          selnoVanMainRecyclerView, selnoVanNewAddButton, monitorTrialTimesUpButton,
          monitorTrialTimesUpImageView, monitorTrialTimesUpTextView);
    }
    // getResourceName converts the saved ID into its package:id/entry string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
