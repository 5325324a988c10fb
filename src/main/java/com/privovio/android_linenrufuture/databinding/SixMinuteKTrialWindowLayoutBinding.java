/*
 * Binds the six_minute_k_trial_window_layout layout to typed fields: the root, an inner
 * main_layout ConstraintLayout, and a times-up button, image and text. inflate builds the tree
 * from the layout resource and always finishes in bind. bind finds each child by ID and returns a
 * holder only once all four exist; otherwise it throws with the missing ID's name. Callers that
 * already hold an inflated tree can call bind directly and skip inflation.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class SixMinuteKTrialWindowLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a descendant found under rootView, so it is a separate view from rootView. Constraints
   * or visibility set on one do not apply to the other.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatButton sixMinuteKTrialTimesUpButton;

  @NonNull
  public final ImageView sixMinuteKTrialTimesUpImageView;

  @NonNull
  public final TextView sixMinuteKTrialTimesUpTextView;

  public SixMinuteKTrialWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout,
      @NonNull AppCompatButton sixMinuteKTrialTimesUpButton,
      @NonNull ImageView sixMinuteKTrialTimesUpImageView,
      @NonNull TextView sixMinuteKTrialTimesUpTextView) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.sixMinuteKTrialTimesUpButton = sixMinuteKTrialTimesUpButton;
    this.sixMinuteKTrialTimesUpImageView = sixMinuteKTrialTimesUpImageView;
    this.sixMinuteKTrialTimesUpTextView = sixMinuteKTrialTimesUpTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SixMinuteKTrialWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SixMinuteKTrialWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching is done explicitly afterwards,
    // so a null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.six_minute_k_trial_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SixMinuteKTrialWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting. If both the button and the image are absent, the search
    // stops at the button, so only six_minute_k_trial_times_up_button is named. The image's
    // absence shows up only after the button is restored.
    missingId: {
      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.six_minute_k_trial_times_up_button;
      AppCompatButton sixMinuteKTrialTimesUpButton = ViewBindings.findChildViewById(rootView, id);
      if (sixMinuteKTrialTimesUpButton == null) {
        break missingId;
      }

      id = R.id.six_minute_k_trial_times_up_imageView;
      ImageView sixMinuteKTrialTimesUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (sixMinuteKTrialTimesUpImageView == null) {
        break missingId;
      }

      id = R.id.six_minute_k_trial_times_up_textView;
      TextView sixMinuteKTrialTimesUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixMinuteKTrialTimesUpTextView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. If it is not, this cast throws
      // ClassCastException instead of the missing-view exception, even when all four children
      // exist.
      return new SixMinuteKTrialWindowLayoutBinding((ConstraintLayout) rootView, mainLayout,
          sixMinuteKTrialTimesUpButton, sixMinuteKTrialTimesUpImageView,
          sixMinuteKTrialTimesUpTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
