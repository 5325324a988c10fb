/*
 * Wraps one inflated day chart screen, giving typed fields for its main combined chart, first sub
 * chart, top bars, guidelines and layouts. Callers use inflate to build the view tree or bind to
 * wrap a tree that already exists. bind looks up each view by id in a fixed order and fails with a
 * NullPointerException naming the first required view it cannot find. Optional views are stored as
 * null when absent. Once built, the binding only holds the references, and getRoot returns the
 * outer ConstraintLayout.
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

public final class FragmentLinEnRuDayKBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Optional: bind never null-checks this lookup, so the field is null whenever the tree has no
   * chartTopBarView child.
   */
  @Nullable
  public final MainChartTopBarViw chartTopBarView;

  @NonNull
  public final LockableBarChart firstSubChartSignCombineChart;

  @NonNull
  public final SubChartTopBarViw firstSubChartTopBarView;

  @Nullable
  public final Guideline guidelineBottomStart;

  @Nullable
  public final Guideline guidelineTopEnd;

  @Nullable
  public final Guideline guidelineTopMiddle;

  @Nullable
  public final Guideline guidelineTopStart;

  /**
   * Unlike the six-minute screen, this field is a SubChartTopBarViw and may be null, so callers
   * must check it before use.
   */
  @Nullable
  public final SubChartTopBarViw mainChartTopBarView;

  @NonNull
  public final LockableCombinedChart mainCombineChart;

  @NonNull
  public final ConstraintLayout subChartContentConstrainLayout;

  @NonNull
  public final Guideline topChartGuideLine;

  @NonNull
  public final ConstraintLayout topChartTitleConstrainLayout;

  public FragmentLinEnRuDayKBinding(@NonNull ConstraintLayout rootView,
      @Nullable MainChartTopBarViw chartTopBarView,
      @NonNull LockableBarChart firstSubChartSignCombineChart,
      @NonNull SubChartTopBarViw firstSubChartTopBarView, @Nullable Guideline guidelineBottomStart,
      @Nullable Guideline guidelineTopEnd, @Nullable Guideline guidelineTopMiddle,
      @Nullable Guideline guidelineTopStart, @Nullable SubChartTopBarViw mainChartTopBarView,
      @NonNull LockableCombinedChart mainCombineChart,
      @NonNull ConstraintLayout subChartContentConstrainLayout,
      @NonNull Guideline topChartGuideLine,
      @NonNull ConstraintLayout topChartTitleConstrainLayout) {
    this.rootView = rootView;
    this.chartTopBarView = chartTopBarView;
    this.firstSubChartSignCombineChart = firstSubChartSignCombineChart;
    this.firstSubChartTopBarView = firstSubChartTopBarView;
    this.guidelineBottomStart = guidelineBottomStart;
    this.guidelineTopEnd = guidelineTopEnd;
    this.guidelineTopMiddle = guidelineTopMiddle;
    this.guidelineTopStart = guidelineTopStart;
    this.mainChartTopBarView = mainChartTopBarView;
    this.mainCombineChart = mainCombineChart;
    this.subChartContentConstrainLayout = subChartContentConstrainLayout;
    this.topChartGuideLine = topChartGuideLine;
    this.topChartTitleConstrainLayout = topChartTitleConstrainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinEnRuDayKBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false, so the
    // returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinEnRuDayKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false keeps
    // attaching under the caller's control.
    View root = inflater.inflate(R.layout.fragment_lin_en_ru_day_k, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinEnRuDayKBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Any required lookup that returns null breaks out of this block, skipping the return and
    // reaching the throw below.
    missingId: {
      id = R.id.chartTopBarView;
      MainChartTopBarViw chartTopBarView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.first_sub_chart_sign_combineChart;
      LockableBarChart firstSubChartSignCombineChart = ViewBindings.findChildViewById(rootView, id);
      if (firstSubChartSignCombineChart == null) {
        break missingId;
      }

      id = R.id.first_sub_chartTopBarView;
      SubChartTopBarViw firstSubChartTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (firstSubChartTopBarView == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_start;
      Guideline guidelineBottomStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_top_end;
      Guideline guidelineTopEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_top_middle;
      Guideline guidelineTopMiddle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_top_start;
      Guideline guidelineTopStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_chartTopBarView;
      SubChartTopBarViw mainChartTopBarView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_combineChart;
      LockableCombinedChart mainCombineChart = ViewBindings.findChildViewById(rootView, id);
      if (mainCombineChart == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type would throw
      // ClassCastException here.
      return new FragmentLinEnRuDayKBinding((ConstraintLayout) rootView, chartTopBarView,
          firstSubChartSignCombineChart, firstSubChartTopBarView, guidelineBottomStart,
          guidelineTopEnd, guidelineTopMiddle, guidelineTopStart, mainChartTopBarView,
          mainCombineChart, subChartContentConstrainLayout, topChartGuideLine,
          topChartTitleConstrainLayout);
    }
    // getResourceName turns the numeric id into its full resource name, for example
    // package:id/main_combineChart when the main chart is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
