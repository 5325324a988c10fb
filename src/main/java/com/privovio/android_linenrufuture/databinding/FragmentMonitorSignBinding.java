/*
 * Binds the fragment_monitor_sign layout, which has a root FrameLayout, two ConstraintLayouts, a
 * RecyclerView, a button and two ImageViews. inflate creates the tree and passes it to bind. bind
 * finds all six children by ID, in declaration order, before it constructs the holder. If any
 * lookup returns null, the method gives up at once and throws a NullPointerException carrying that
 * child's resource name, so a returned binding always has all six fields set.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class FragmentMonitorSignBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout freeUserTimesUpConstrainLayout;

  @NonNull
  public final ConstraintLayout freeUserTimesUpHiddenBackgroundConstrainLayout;

  @NonNull
  public final RecyclerView monitorSignRecyclerView;

  @NonNull
  public final AppCompatButton monitorTrialTimesUpButton;

  @NonNull
  public final ImageView monitorTrialTimesUpImageView;

  /**
   * Declared as ImageView and looked up as ImageView from monitor_trial_times_up_textView, so only
   * ImageView members are reachable through this field.
   */
  @NonNull
  public final ImageView monitorTrialTimesUpTextView;

  public FragmentMonitorSignBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout freeUserTimesUpConstrainLayout,
      @NonNull ConstraintLayout freeUserTimesUpHiddenBackgroundConstrainLayout,
      @NonNull RecyclerView monitorSignRecyclerView,
      @NonNull AppCompatButton monitorTrialTimesUpButton,
      @NonNull ImageView monitorTrialTimesUpImageView,
      @NonNull ImageView monitorTrialTimesUpTextView) {
    this.rootView = rootView;
    this.freeUserTimesUpConstrainLayout = freeUserTimesUpConstrainLayout;
    this.freeUserTimesUpHiddenBackgroundConstrainLayout = freeUserTimesUpHiddenBackgroundConstrainLayout;
    this.monitorSignRecyclerView = monitorSignRecyclerView;
    this.monitorTrialTimesUpButton = monitorTrialTimesUpButton;
    this.monitorTrialTimesUpImageView = monitorTrialTimesUpImageView;
    this.monitorTrialTimesUpTextView = monitorTrialTimesUpTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the parent only provides layout
    // parameters. Attaching happens below through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_monitor_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorSignBinding bind(@NonNull View rootView) {
    int id;
    // Each of the six steps sets id before searching. A break therefore leaves id pointing at the
    // first child that failed. For example, if the button is absent, id is
    // monitor_trial_times_up_button and both image views go unchecked.
    missingId: {
      id = R.id.free_user_times_up_constrainLayout;
      // The two constraint layouts are searched first, so their absence is reported ahead of any
      // problem with the list or the trial views.
      ConstraintLayout freeUserTimesUpConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeUserTimesUpConstrainLayout == null) {
        break missingId;
      }

      id = R.id.free_user_times_up_hidden_background_constrainLayout;
      ConstraintLayout freeUserTimesUpHiddenBackgroundConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeUserTimesUpHiddenBackgroundConstrainLayout == null) {
        break missingId;
      }

      id = R.id.monitor_sign_recyclerView;
      RecyclerView monitorSignRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (monitorSignRecyclerView == null) {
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

      // The root is cast to FrameLayout; a layout with another root class makes this throw
      // ClassCastException instead of the NullPointerException below.
      return new FragmentMonitorSignBinding((FrameLayout) rootView,
          freeUserTimesUpConstrainLayout, freeUserTimesUpHiddenBackgroundConstrainLayout,
          monitorSignRecyclerView, monitorTrialTimesUpButton, monitorTrialTimesUpImageView,
          monitorTrialTimesUpTextView);
    }
    // getResourceName turns the stored ID into its package:id/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
