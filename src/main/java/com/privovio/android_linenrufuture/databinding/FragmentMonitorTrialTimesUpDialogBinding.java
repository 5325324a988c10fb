/*
 * Binds the fragment_monitor_trial_times_up_dialog layout, whose root is a ConstraintLayout, and
 * exposes one AppCompatButton and two ImageViews. inflate builds the view and calls bind. bind
 * resolves the three children in order and creates the holder only if all are present; otherwise
 * it throws a NullPointerException naming the first missing ID. The IDs match those looked up in
 * FragmentMonitorSignBinding, but each bind searches only the tree it is given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class FragmentMonitorTrialTimesUpDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton monitorTrialTimesUpButton;

  @NonNull
  public final ImageView monitorTrialTimesUpImageView;

  /**
   * Looked up and stored as an ImageView despite the textView part of its ID.
   */
  @NonNull
  public final ImageView monitorTrialTimesUpTextView;

  public FragmentMonitorTrialTimesUpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton monitorTrialTimesUpButton,
      @NonNull ImageView monitorTrialTimesUpImageView,
      @NonNull ImageView monitorTrialTimesUpTextView) {
    this.rootView = rootView;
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
  public static FragmentMonitorTrialTimesUpDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorTrialTimesUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the parent contributes layout parameters only. The explicit addView
    // below attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_monitor_trial_times_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorTrialTimesUpDialogBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, the ID is written to id. When the block is left early, id identifies the
    // failed child. For example, a missing monitor_trial_times_up_imageView skips the textView
    // check and is named in the message.
    missingId: {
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

      // The cast requires the dialog layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentMonitorTrialTimesUpDialogBinding((ConstraintLayout) rootView,
          monitorTrialTimesUpButton, monitorTrialTimesUpImageView, monitorTrialTimesUpTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
