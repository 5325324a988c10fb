/*
 * Wraps one inflated six-minute chart screen, holding its main combined chart, two sub charts with
 * their top bars, a highlight text view, loading and trial-window layouts, and guidelines. inflate
 * builds the view tree, and bind fills every field by looking up ids in a fixed order. It throws a
 * NullPointerException naming the first required view that is absent. Two included sub-layouts are
 * exposed as nested binding objects rather than views. The trial-window include is required, while
 * the loading include becomes null when missing. Unlike the day screen, every guideline except the
 * middle one must be present here.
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
import com.privovio.android_linenrufuture.view.customerize.MainChartTopBarViw;
import com.privovio.android_linenrufuture.view.customerize.SubChartTopBarViw;
import com.privovio.android_linenrufuture.view.customerize.mpchart.LockableBarChart;
import com.privovio.android_linenrufuture.view.customerize.mpchart.LockableCombinedChart;

public final class FragmentLinEnRuSixMinutesKBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LockableBarChart firstSubChartSignCombineChart;

  @NonNull
  public final SubChartTopBarViw firstSubChartTopBarView;

  @NonNull
  public final Guideline guidelineBottomEnd;

  @NonNull
  public final Guideline guidelineBottomStart;

  @NonNull
  public final Guideline guidelineTopEnd;

  /**
   * The only guideline bind allows to be missing, so this field can be null while the other five
   * guidelines never are.
   */
  @Nullable
  public final Guideline guidelineTopMiddle;

  @NonNull
  public final Guideline guidelineTopStart;

  /**
   * A nested binding for the included loading layout, not a View; it is null when bind finds no
   * view with that id.
   */
  @Nullable
  public final IncludeLoadingViewBinding loadingInclude;

  @NonNull
  public final MainChartTopBarViw mainChartTopBarView;

  @NonNull
  public final LockableCombinedChart mainCombineChart;

  @NonNull
  public final LockableBarChart secondSubChartSignCombineChart;

  @NonNull
  public final SubChartTopBarViw secondSubChartTopBarView;

  @NonNull
  public final TextView showHighlightTextView;

  /**
   * Optional; bind stores whatever the lookup returns, so it is null when the tree lacks this
   * layout.
   */
  @Nullable
  public final ConstraintLayout sixMinuteKLoadingLayout;

  /**
   * A binding object wrapping the included trial-window view. It is required, so bind throws
   * before building the binding if the view is absent.
   */
  @NonNull
  public final SixMinuteKTrialWindowLayoutBinding sixMinuteKTrialWindowDialog;

  @NonNull
  public final ConstraintLayout sixMinuteKTrialWindowLayout;

  @NonNull
  public final ConstraintLayout subChartContentConstrainLayout;

  @NonNull
  public final Guideline subChartGuideLine;

  @NonNull
  public final Guideline topChartGuideLine;

  @NonNull
  public final ConstraintLayout topChartTitleConstrainLayout;

  public FragmentLinEnRuSixMinutesKBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockableBarChart firstSubChartSignCombineChart,
      @NonNull SubChartTopBarViw firstSubChartTopBarView, @NonNull Guideline guidelineBottomEnd,
      @NonNull Guideline guidelineBottomStart, @NonNull Guideline guidelineTopEnd,
      @Nullable Guideline guidelineTopMiddle, @NonNull Guideline guidelineTopStart,
      @Nullable IncludeLoadingViewBinding loadingInclude,
      @NonNull MainChartTopBarViw mainChartTopBarView,
      @NonNull LockableCombinedChart mainCombineChart,
      @NonNull LockableBarChart secondSubChartSignCombineChart,
      @NonNull SubChartTopBarViw secondSubChartTopBarView,
      @NonNull TextView showHighlightTextView,
      @Nullable ConstraintLayout sixMinuteKLoadingLayout,
      @NonNull SixMinuteKTrialWindowLayoutBinding sixMinuteKTrialWindowDialog,
      @NonNull ConstraintLayout sixMinuteKTrialWindowLayout,
      @NonNull ConstraintLayout subChartContentConstrainLayout, @NonNull Guideline subChartGuideLine,
      @NonNull Guideline topChartGuideLine,
      @NonNull ConstraintLayout topChartTitleConstrainLayout) {
    this.rootView = rootView;
    this.firstSubChartSignCombineChart = firstSubChartSignCombineChart;
    this.firstSubChartTopBarView = firstSubChartTopBarView;
    this.guidelineBottomEnd = guidelineBottomEnd;
    this.guidelineBottomStart = guidelineBottomStart;
    this.guidelineTopEnd = guidelineTopEnd;
    this.guidelineTopMiddle = guidelineTopMiddle;
    this.guidelineTopStart = guidelineTopStart;
    this.loadingInclude = loadingInclude;
    this.mainChartTopBarView = mainChartTopBarView;
    this.mainCombineChart = mainCombineChart;
    this.secondSubChartSignCombineChart = secondSubChartSignCombineChart;
    this.secondSubChartTopBarView = secondSubChartTopBarView;
    this.showHighlightTextView = showHighlightTextView;
    this.sixMinuteKLoadingLayout = sixMinuteKLoadingLayout;
    this.sixMinuteKTrialWindowDialog = sixMinuteKTrialWindowDialog;
    this.sixMinuteKTrialWindowLayout = sixMinuteKTrialWindowLayout;
    this.subChartContentConstrainLayout = subChartContentConstrainLayout;
    this.subChartGuideLine = subChartGuideLine;
    this.topChartGuideLine = topChartGuideLine;
    this.topChartTitleConstrainLayout = topChartTitleConstrainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast and stored, which is the view to hand to
    // the fragment.
    return rootView;
  }

  @NonNull
  public static FragmentLinEnRuSixMinutesKBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the root detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinEnRuSixMinutesKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create the parent's layout params for the root
    // without adding it yet.
    View root = inflater.inflate(R.layout.fragment_lin_en_ru_six_minutes_k, parent, false);
    // A true flag with a null parent would fail on addView, so callers attaching the view must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinEnRuSixMinutesKBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the lookup that
    // failed.
    int id;
    // Any failed required lookup breaks out here, skips the constructor call and falls through to
    // the throw at the end.
    missingId: {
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

      id = R.id.guideline_bottom_end;
      Guideline guidelineBottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomEnd == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_start;
      Guideline guidelineBottomStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomStart == null) {
        break missingId;
      }

      id = R.id.guideline_top_end;
      Guideline guidelineTopEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopEnd == null) {
        break missingId;
      }

      id = R.id.guideline_top_middle;
      // No null check follows, which is what lets guidelineTopMiddle be the one optional
      // guideline.
      Guideline guidelineTopMiddle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_top_start;
      Guideline guidelineTopStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopStart == null) {
        break missingId;
      }

      id = R.id.loading_include;
      // Looked up as a plain View, because the field stores a binding built from this view rather
      // than the view itself.
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      IncludeLoadingViewBinding binding_loadingInclude;
      // The nested bind runs only when the include exists. Otherwise the field is set to null, and
      // the lookup does not abort binding.
      if (loadingInclude != null) {
        binding_loadingInclude = IncludeLoadingViewBinding.bind(loadingInclude);
      }
      else {
        binding_loadingInclude = null;
      }

      // Here the main top bar is a MainChartTopBarViw and is required, unlike the nullable
      // SubChartTopBarViw field of the same name on the day screen.
      id = R.id.main_chartTopBarView;
      MainChartTopBarViw mainChartTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (mainChartTopBarView == null) {
        break missingId;
      }

      id = R.id.main_combineChart;
      LockableCombinedChart mainCombineChart = ViewBindings.findChildViewById(rootView, id);
      if (mainCombineChart == null) {
        break missingId;
      }

      id = R.id.second_sub_chart_sign_combineChart;
      LockableBarChart secondSubChartSignCombineChart = ViewBindings.findChildViewById(rootView, id);
      if (secondSubChartSignCombineChart == null) {
        break missingId;
      }

      id = R.id.second_sub_chartTopBarView;
      SubChartTopBarViw secondSubChartTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (secondSubChartTopBarView == null) {
        break missingId;
      }

      id = R.id.show_highlight_textView;
      TextView showHighlightTextView = ViewBindings.findChildViewById(rootView, id);
      if (showHighlightTextView == null) {
        break missingId;
      }

      id = R.id.six_minute_k_loading_layout;
      // Optional, like guidelineTopMiddle, because no null check follows and a missing layout is
      // kept as null.
      ConstraintLayout sixMinuteKLoadingLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.six_minute_k_trial_window_dialog;
      // Required: a missing trial-window view breaks out with id still set to
      // six_minute_k_trial_window_dialog, so the error names it.
      View sixMinuteKTrialWindowDialog = ViewBindings.findChildViewById(rootView, id);
      if (sixMinuteKTrialWindowDialog == null) {
        break missingId;
      }
      // Wraps the found view in its own binding. This runs only after the null check, so bind is
      // never given null.
      SixMinuteKTrialWindowLayoutBinding binding_sixMinuteKTrialWindowDialog = SixMinuteKTrialWindowLayoutBinding.bind(sixMinuteKTrialWindowDialog);

      id = R.id.six_minute_k_trial_window_layout;
      ConstraintLayout sixMinuteKTrialWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixMinuteKTrialWindowLayout == null) {
        break missingId;
      }

      id = R.id.sub_chart_content_constrainLayout;
      ConstraintLayout subChartContentConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (subChartContentConstrainLayout == null) {
        break missingId;
      }

      id = R.id.sub_chart_guideLine;
      Guideline subChartGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (subChartGuideLine == null) {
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

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new FragmentLinEnRuSixMinutesKBinding((ConstraintLayout) rootView,
          firstSubChartSignCombineChart, firstSubChartTopBarView, guidelineBottomEnd,
          guidelineBottomStart, guidelineTopEnd, guidelineTopMiddle, guidelineTopStart,
          binding_loadingInclude, mainChartTopBarView, mainCombineChart,
          secondSubChartSignCombineChart, secondSubChartTopBarView, showHighlightTextView,
          sixMinuteKLoadingLayout, binding_sixMinuteKTrialWindowDialog, sixMinuteKTrialWindowLayout,
          subChartContentConstrainLayout, subChartGuideLine, topChartGuideLine,
          topChartTitleConstrainLayout);
    }
    // Converts the failed id into its full resource name for the message, for example
    // package:id/second_sub_chartTopBarView if that bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
