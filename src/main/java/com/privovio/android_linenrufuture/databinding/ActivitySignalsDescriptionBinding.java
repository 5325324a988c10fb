/*
 * Holds typed references to the views of the signals description layout, so callers do not need
 * repeated id lookups. Both inflate methods build the view tree from
 * R.layout.activity_signals_description and pass its root to bind. bind looks up six child views
 * by id in a fixed order. It either returns a binding that holds all of them or throws with the
 * name of the first id it could not find. Each field is final and set once in the constructor, so
 * an instance never changes after bind returns it.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ActivitySignalsDescriptionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, and the value getRoot returns; bind casts the view it is given to
   * ConstraintLayout to fill this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEndInnerTop;

  @NonNull
  public final Guideline guidelineStartInnerTop;

  @NonNull
  public final ImageView signalDescriptionBackImageView;

  @NonNull
  public final ConstraintLayout signalDescriptionTitleConstrainLayout;

  @NonNull
  public final TextView signalDescriptionTitleTextView;

  @NonNull
  public final RecyclerView signalsDescriptionRecyclerView;

  /**
   * Does no checks of its own; bind calls it only after every lookup has returned a view.
   */
  public ActivitySignalsDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEndInnerTop, @NonNull Guideline guidelineStartInnerTop,
      @NonNull ImageView signalDescriptionBackImageView,
      @NonNull ConstraintLayout signalDescriptionTitleConstrainLayout,
      @NonNull TextView signalDescriptionTitleTextView,
      @NonNull RecyclerView signalsDescriptionRecyclerView) {
    this.rootView = rootView;
    this.guidelineEndInnerTop = guidelineEndInnerTop;
    this.guidelineStartInnerTop = guidelineStartInnerTop;
    this.signalDescriptionBackImageView = signalDescriptionBackImageView;
    this.signalDescriptionTitleConstrainLayout = signalDescriptionTitleConstrainLayout;
    this.signalDescriptionTitleTextView = signalDescriptionTitleTextView;
    this.signalsDescriptionRecyclerView = signalsDescriptionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignalsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignalsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attachToRoot is false, so the flag below decides whether to attach.
    View root = inflater.inflate(R.layout.activity_signals_description, parent, false);
    // If this flag is true and the parent is null, the call fails with a NullPointerException, so
    // a caller that attaches must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignalsDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if the back image view
    // is absent, both guidelines are found, id is left at R.id.signal_description_back_imageView,
    // and the last three views are never searched for.
    missingId: {
      id = R.id.guideline_end_inner_top;
      Guideline guidelineEndInnerTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndInnerTop == null) {
        break missingId;
      }

      id = R.id.guideline_start_inner_top;
      Guideline guidelineStartInnerTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartInnerTop == null) {
        break missingId;
      }

      id = R.id.signal_description_back_imageView;
      ImageView signalDescriptionBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (signalDescriptionBackImageView == null) {
        break missingId;
      }

      id = R.id.signal＿description_title_constrainLayout;
      ConstraintLayout signalDescriptionTitleConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalDescriptionTitleConstrainLayout == null) {
        break missingId;
      }

      id = R.id.signal_description_title_textView;
      TextView signalDescriptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalDescriptionTitleTextView == null) {
        break missingId;
      }

      id = R.id.signals_description_recyclerView;
      RecyclerView signalsDescriptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signalsDescriptionRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root of another type shows up
      // as a ClassCastException rather than the missing-id message.
      return new ActivitySignalsDescriptionBinding((ConstraintLayout) rootView,
          guidelineEndInnerTop, guidelineStartInnerTop, signalDescriptionBackImageView,
          signalDescriptionTitleConstrainLayout, signalDescriptionTitleTextView,
          signalsDescriptionRecyclerView);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
