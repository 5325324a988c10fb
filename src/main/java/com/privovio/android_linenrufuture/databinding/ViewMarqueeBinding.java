/*
 * Gives typed access to the five named children of the view_marquee layout under its
 * ConstraintLayout root. inflate creates the layout and delegates to bind, which resolves every
 * child by id in a fixed order and throws on the first one absent; otherwise it wraps the views in
 * a holder whose fields never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ViewMarqueeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeMarqueeImageView;

  /**
   * Both guidelines are required here; bind fails with the guideline's resource name if either is
   * absent from the layout.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView marqueeSpeakerImageView;

  @NonNull
  public final TextView marqueeTextView;

  /**
   * Takes views already resolved; bind reaches this only after five non-null lookups, so the
   * NonNull annotations hold for instances it creates.
   */
  public ViewMarqueeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeMarqueeImageView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView marqueeSpeakerImageView,
      @NonNull TextView marqueeTextView) {
    this.rootView = rootView;
    this.closeMarqueeImageView = closeMarqueeImageView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.marqueeSpeakerImageView = marqueeSpeakerImageView;
    this.marqueeTextView = marqueeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not in any hierarchy until the caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the marquee root itself; parent only supplies
    // layout params, and any adding happens in the next step.
    View root = inflater.inflate(R.layout.view_marquee, parent, false);
    // Needs a non-null parent when true; addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarqueeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the reported id: with both guidelines missing, the break happens at
    // guideline_end, so the message names guideline_end and never guideline_start.
    missingId: {
      id = R.id.close_marquee_imageView;
      ImageView closeMarqueeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeMarqueeImageView == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.marquee_speaker_imageView;
      ImageView marqueeSpeakerImageView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeSpeakerImageView == null) {
        break missingId;
      }

      id = R.id.marquee_textView;
      TextView marqueeTextView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTextView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ViewMarqueeBinding((ConstraintLayout) rootView, closeMarqueeImageView, guidelineEnd,
          guidelineStart, marqueeSpeakerImageView, marqueeTextView);
    }
    // id keeps the value of the failed lookup, and the unchecked NullPointerException means
    // callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
