/*
 * Binds the sixty-minutes K fragment layout to typed view references. inflate inflates
 * R.layout.fragment_lin_en_ru_sixty_minutes_k and hands the root to bind, which looks up twelve
 * children by resource id and passes them to the constructor. Seven of those lookups are required
 * and end binding with a NullPointerException naming the first id not found. The five
 * guideline_top/guideline_bottom guidelines are stored without a check and may stay null. The
 * returned object only holds references, and getRoot returns the ConstraintLayout that was bound.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;
import com.privovio.android_linenrufuture.view.customerize.MainChartTopBarViw;
import com.privovio.android_linenrufuture.view.customerize.SubChartTopBarViw;
import com.privovio.android_linenrufuture.view.customerize.mpchart.LockableBarChart;
import com.privovio.android_linenrufuture.view.customerize.mpchart.LockableCombinedChart;

/**
 * Every field is final and set once in the constructor, so each reference stays tied to the view
 * tree that was passed to bind.
 */
public final class FragmentLinEnRuSixtyMinutesKBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstrainLayout;

  @NonNull
  public final LockableBarChart firstSixtySubChartSignCombineChart;

  @NonNull
  public final SubChartTopBarViw firstSubChartTopBarView;

  /**
   * May be null, because bind stores whatever the guideline_bottom_end lookup returns without
   * checking it. The same holds for the other four guideline fields below it, so callers must test
   * them before use.
   */
  @Nullable
  public final Guideline guidelineBottomEnd;

  @Nullable
  public final Guideline guidelineBottomStart;

  @Nullable
  public final Guideline guidelineTopEnd;

  @Nullable
  public final Guideline guidelineTopMiddle;

  @Nullable
  public final Guideline guidelineTopStart;

  @NonNull
  public final MainChartTopBarViw mainChartTopBarView;

  @NonNull
  public final LockableCombinedChart mainSixtyCombineChart;

  @NonNull
  public final ConstraintLayout subChartContentConstrainLayout;

  @NonNull
  public final Guideline topChartGuideLine;

  @NonNull
  public final ConstraintLayout topChartTitleConstrainLayout;

  public FragmentLinEnRuSixtyMinutesKBinding(@NonNull ConstraintLayout rootConstrainLayout,
      @NonNull LockableBarChart firstSixtySubChartSignCombineChart,
      @NonNull SubChartTopBarViw firstSubChartTopBarView, @Nullable Guideline guidelineBottomEnd,
      @Nullable Guideline guidelineBottomStart, @Nullable Guideline guidelineTopEnd,
      @Nullable Guideline guidelineTopMiddle, @Nullable Guideline guidelineTopStart,
      @NonNull MainChartTopBarViw mainChartTopBarView,
      @NonNull LockableCombinedChart mainSixtyCombineChart,
      @NonNull ConstraintLayout subChartContentConstrainLayout,
      @NonNull Guideline topChartGuideLine, @NonNull ConstraintLayout topChartTitleConstrainLayout) {
    this.rootConstrainLayout = rootConstrainLayout;
    this.firstSixtySubChartSignCombineChart = firstSixtySubChartSignCombineChart;
    this.firstSubChartTopBarView = firstSubChartTopBarView;
    this.guidelineBottomEnd = guidelineBottomEnd;
    this.guidelineBottomStart = guidelineBottomStart;
    this.guidelineTopEnd = guidelineTopEnd;
    this.guidelineTopMiddle = guidelineTopMiddle;
    this.guidelineTopStart = guidelineTopStart;
    this.mainChartTopBarView = mainChartTopBarView;
    this.mainSixtyCombineChart = mainSixtyCombineChart;
    this.subChartContentConstrainLayout = subChartContentConstrainLayout;
    this.topChartGuideLine = topChartGuideLine;
    this.topChartTitleConstrainLayout = topChartTitleConstrainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstrainLayout;
  }

  @NonNull
  public static FragmentLinEnRuSixtyMinutesKBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinEnRuSixtyMinutesKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the new root rather
    // than the parent, and parent only supplies layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_lin_en_ru_sixty_minutes_k, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinEnRuSixtyMinutesKBinding bind(@NonNull View rootView) {
    int id;
    // Each failed required lookup breaks out of this labeled block and skips the constructor. id
    // still holds the id being looked up, and the code after the block reports it.
    missingId: {
      // Lookups run in field order, so when several required views are absent the error names the
      // first one. For example, if both main_chartTopBarView and top_chart_guideLine are missing,
      // the message names main_chartTopBarView.
      id = R.id.first_sixty_sub_chart_sign_combineChart;
      LockableBarChart firstSixtySubChartSignCombineChart = ViewBindings.findChildViewById(rootView, id);
      if (firstSixtySubChartSignCombineChart == null) {
        break missingId;
      }

      id = R.id.first_sub_chartTopBarView;
      SubChartTopBarViw firstSubChartTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (firstSubChartTopBarView == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_end;
      // No null check here, so a missing guideline_bottom_end leaves the field null instead of
      // failing the bind.
      Guideline guidelineBottomEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_bottom_start;
      Guideline guidelineBottomStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_top_end;
      Guideline guidelineTopEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_top_middle;
      Guideline guidelineTopMiddle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_top_start;
      Guideline guidelineTopStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_chartTopBarView;
      MainChartTopBarViw mainChartTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (mainChartTopBarView == null) {
        break missingId;
      }

      id = R.id.main_sixty_combineChart;
      LockableCombinedChart mainSixtyCombineChart = ViewBindings.findChildViewById(rootView, id);
      if (mainSixtyCombineChart == null) {
        break missingId;
      }

      id = R.id.sub_chart_content_constrainLayout;
      ConstraintLayout subChartContentConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (subChartContentConstrainLayout == null) {
        break missingId;
      }

      id = R.id.top_chart_guideLine;
      Guideline topChartGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topChartGuideLine == null) {
        break missingId;
      }

      id = R.id.top_chart_title_constrainLayout;
      ConstraintLayout topChartTitleConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (topChartTitleConstrainLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentLinEnRuSixtyMinutesKBinding((ConstraintLayout) rootView,
          firstSixtySubChartSignCombineChart, firstSubChartTopBarView, guidelineBottomEnd,
          guidelineBottomStart, guidelineTopEnd, guidelineTopMiddle, guidelineTopStart,
          mainChartTopBarView, mainSixtyCombineChart, subChartContentConstrainLayout,
          topChartGuideLine, topChartTitleConstrainLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
