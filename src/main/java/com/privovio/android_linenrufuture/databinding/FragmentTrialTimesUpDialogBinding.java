/*
 * Wraps the fragment_trial_times_up_dialog layout as a ConstraintLayout root plus ten required
 * child views: two Guidelines, two AppCompatButtons, two TextViews, three ImageViews and view2,
 * held as a plain View. Both inflate methods pass the inflated root to bind, and callers with an
 * existing root can call bind themselves. bind looks each view up by id in a fixed order and stops
 * at the first one missing, throwing a NullPointerException that names it. Otherwise it builds the
 * binding with every view found. Apart from these final references, the class keeps no state.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class FragmentTrialTimesUpDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline is a View child of the ConstraintLayout, so bind must find it by id like any
   * visible view, and its absence fails the bind just the same.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatButton freeButton;

  @NonNull
  public final AppCompatButton goUpgradeButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView trialTimesUpContentTextView;

  @NonNull
  public final ImageView trialTimesUpDefaultContentImageView;

  @NonNull
  public final ImageView trialTimesUpDefaultTitleImageView;

  @NonNull
  public final ImageView trialTimesUpImageView;

  @NonNull
  public final TextView trialTimesUpTitleTextView;

  @NonNull
  public final View view2;

  /**
   * Stores the views as given and checks none of them, so only a binding built by bind is known to
   * hold non-null views.
   */
  public FragmentTrialTimesUpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull AppCompatButton freeButton,
      @NonNull AppCompatButton goUpgradeButton, @NonNull Guideline startGuideline,
      @NonNull TextView trialTimesUpContentTextView,
      @NonNull ImageView trialTimesUpDefaultContentImageView,
      @NonNull ImageView trialTimesUpDefaultTitleImageView, @NonNull ImageView trialTimesUpImageView,
      @NonNull TextView trialTimesUpTitleTextView, @NonNull View view2) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.freeButton = freeButton;
    this.goUpgradeButton = goUpgradeButton;
    this.startGuideline = startGuideline;
    this.trialTimesUpContentTextView = trialTimesUpContentTextView;
    this.trialTimesUpDefaultContentImageView = trialTimesUpDefaultContentImageView;
    this.trialTimesUpDefaultTitleImageView = trialTimesUpDefaultTitleImageView;
    this.trialTimesUpImageView = trialTimesUpImageView;
    this.trialTimesUpTitleTextView = trialTimesUpTitleTextView;
    this.view2 = view2;
  }

  /**
   * Returns the root as ConstraintLayout rather than the View type declared by ViewBinding, which
   * spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialTimesUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialTimesUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not parent; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_trial_times_up_dialog, parent, false);
    // Attaching is done by hand after inflation and dereferences parent, so parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all ten ids below; any other root type fails
   * at the final cast.
   */
  @NonNull
  public static FragmentTrialTimesUpDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it, so the return at
    // its end runs only when no break was taken.
    missingId: {
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.free_button;
      // Each local's declared type is checked at assignment, so a view that has this id but
      // another class throws ClassCastException here instead of the missing-view error.
      AppCompatButton freeButton = ViewBindings.findChildViewById(rootView, id);
      if (freeButton == null) {
        break missingId;
      }

      // Order matters for reporting: if go_upgrade_button and view2 were both absent, the error
      // would name go_upgrade_button and stop there.
      id = R.id.go_upgrade_button;
      AppCompatButton goUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (goUpgradeButton == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.trial_times_up_content_textView;
      TextView trialTimesUpContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (trialTimesUpContentTextView == null) {
        break missingId;
      }

      id = R.id.trial_times_up_default_content_imageView;
      ImageView trialTimesUpDefaultContentImageView = ViewBindings.findChildViewById(rootView, id);
      if (trialTimesUpDefaultContentImageView == null) {
        break missingId;
      }

      id = R.id.trial_times_up_default_title_imageView;
      ImageView trialTimesUpDefaultTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (trialTimesUpDefaultTitleImageView == null) {
        break missingId;
      }

      id = R.id.trial_times_up_imageView;
      ImageView trialTimesUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (trialTimesUpImageView == null) {
        break missingId;
      }

      id = R.id.trial_times_up_title_textView;
      TextView trialTimesUpTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (trialTimesUpTitleTextView == null) {
        break missingId;
      }

      id = R.id.view2;
      // Because view2 is typed as View, any view with this id passes; only its absence is checked.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, at which point the root cast is the
      // last check that can fail.
      return new FragmentTrialTimesUpDialogBinding((ConstraintLayout) rootView, endGuideline,
          freeButton, goUpgradeButton, startGuideline, trialTimesUpContentTextView,
          trialTimesUpDefaultContentImageView, trialTimesUpDefaultTitleImageView,
          trialTimesUpImageView, trialTimesUpTitleTextView, view2);
    }
    // id still holds the failed lookup's id, and getResourceName expands it to a
    // package:type/entry string, for example one ending in id/free_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
