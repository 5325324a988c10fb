/*
 * Connects the fragment_main_index_and_future layout to typed view fields. inflate builds the tree
 * and passes its root to bind, which fetches 29 children by id in field order and feeds them, with
 * the root, to the constructor. Twenty-two of those lookups are required and end binding with a
 * NullPointerException naming the first id not found. The other seven are stored as found and may
 * be null: the guideline_end_inner pair, the two horizontal_ layouts, and the orientation, refresh
 * and setting buttons. Callers read the public fields directly and use getRoot as the view to
 * display.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.android_linenrufuture.R;
import com.privovio.android_linenrufuture.view.customerize.LinEnruIndexTemperatureView;
import com.privovio.android_linenrufuture.view.customerize.MarqueeView;
import com.privovio.android_linenrufuture.view.customerize.TopRealtimePriceView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds only final references assigned in the constructor and never queries the tree again. A
 * field keeps pointing at the view it was bound to even if that view is later removed.
 */
public final class FragmentMainIndexAndFutureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootConstrainLayout;

  @NonNull
  public final ImageView attitudeImageView;

  @NonNull
  public final ImageView futureLightImageView;

  @NonNull
  public final TextView futureLightTextView;

  @NonNull
  public final TopRealtimePriceView futureTopRealtimePriceView;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Null when the bound tree has no guideline_end_inner, because bind stores the lookup result as
   * is. Code that positions against this guideline has to check it first.
   */
  @Nullable
  public final Guideline guidelineEndInner;

  /**
   * Optional in the same way as guidelineEndInner. A null here means
   * guideline_end_inner_orientation_button was not found, not that binding failed.
   */
  @Nullable
  public final Guideline guidelineEndInnerOrientationButton;

  @NonNull
  public final Guideline guidelineEndInnerTop;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartInner;

  @NonNull
  public final Guideline guidelineStartInnerTop;

  /**
   * Optional container, since bind does not require horizontal_only_button_constrainLayout. This
   * field and horizontalTopConstrainLayout below can be null even when every required view is
   * present.
   */
  @Nullable
  public final ConstraintLayout horizontalOnlyButtonConstrainLayout;

  @Nullable
  public final ConstraintLayout horizontalTopConstrainLayout;

  @NonNull
  public final TopRealtimePriceView indexTopRealtimePriceView;

  @NonNull
  public final LinEnruIndexTemperatureView linenruIndexMarketTemperatureImageView;

  @NonNull
  public final TabLayout linenruMinuteKTabLayout;

  @NonNull
  public final ViewPager2 linenruMinuteKViewPager;

  @NonNull
  public final ImageView mainIndexAndFutureInformationImageView;

  @NonNull
  public final ImageView mainIndexAndFutureMonitorImageView;

  @NonNull
  public final ImageView mainIndexAndFutureNotificationImageView;

  @NonNull
  public final ConstraintLayout mainIndexAndFutureTitleConstrainLayout;

  @NonNull
  public final TextView mainIndexAndFutureTitleTextView;

  @NonNull
  public final MarqueeView marqueeView;

  /**
   * Each of the three buttons below can be null because their lookups have no check. For example,
   * a tree with no refresh_button still binds and leaves refreshButton null, so setting a listener
   * on it without a test would throw.
   */
  @Nullable
  public final ImageButton orientationButton;

  @Nullable
  public final ImageButton refreshButton;

  @Nullable
  public final ImageButton settingButton;

  @NonNull
  public final ImageView taiexLightImageView;

  @NonNull
  public final TextView taiexLightTextView;

  @NonNull
  public final ConstraintLayout topBarConstrainLayout;

  /**
   * Assigns the thirty arguments in the order bind passes them. Several arguments share a type,
   * such as the ImageView and Guideline ones, so swapping two of them still compiles but binds the
   * wrong views.
   */
  public FragmentMainIndexAndFutureBinding(@NonNull ConstraintLayout rootConstrainLayout,
      @NonNull ImageView attitudeImageView, @NonNull ImageView futureLightImageView,
      @NonNull TextView futureLightTextView,
      @NonNull TopRealtimePriceView futureTopRealtimePriceView, @NonNull Guideline guidelineEnd,
      @Nullable Guideline guidelineEndInner,
      @Nullable Guideline guidelineEndInnerOrientationButton,
      @NonNull Guideline guidelineEndInnerTop, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineStartInner, @NonNull Guideline guidelineStartInnerTop,
      @Nullable ConstraintLayout horizontalOnlyButtonConstrainLayout,
      @Nullable ConstraintLayout horizontalTopConstrainLayout,
      @NonNull TopRealtimePriceView indexTopRealtimePriceView,
      @NonNull LinEnruIndexTemperatureView linenruIndexMarketTemperatureImageView,
      @NonNull TabLayout linenruMinuteKTabLayout, @NonNull ViewPager2 linenruMinuteKViewPager,
      @NonNull ImageView mainIndexAndFutureInformationImageView,
      @NonNull ImageView mainIndexAndFutureMonitorImageView,
      @NonNull ImageView mainIndexAndFutureNotificationImageView,
      @NonNull ConstraintLayout mainIndexAndFutureTitleConstrainLayout,
      @NonNull TextView mainIndexAndFutureTitleTextView, @NonNull MarqueeView marqueeView,
      @Nullable ImageButton orientationButton, @Nullable ImageButton refreshButton,
      @Nullable ImageButton settingButton, @NonNull ImageView taiexLightImageView,
      @NonNull TextView taiexLightTextView, @NonNull ConstraintLayout topBarConstrainLayout) {
    this.rootConstrainLayout = rootConstrainLayout;
    this.attitudeImageView = attitudeImageView;
    this.futureLightImageView = futureLightImageView;
    this.futureLightTextView = futureLightTextView;
    this.futureTopRealtimePriceView = futureTopRealtimePriceView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndInner = guidelineEndInner;
    this.guidelineEndInnerOrientationButton = guidelineEndInnerOrientationButton;
    this.guidelineEndInnerTop = guidelineEndInnerTop;
    this.guidelineStart = guidelineStart;
    this.guidelineStartInner = guidelineStartInner;
    this.guidelineStartInnerTop = guidelineStartInnerTop;
    this.horizontalOnlyButtonConstrainLayout = horizontalOnlyButtonConstrainLayout;
    this.horizontalTopConstrainLayout = horizontalTopConstrainLayout;
    this.indexTopRealtimePriceView = indexTopRealtimePriceView;
    this.linenruIndexMarketTemperatureImageView = linenruIndexMarketTemperatureImageView;
    this.linenruMinuteKTabLayout = linenruMinuteKTabLayout;
    this.linenruMinuteKViewPager = linenruMinuteKViewPager;
    this.mainIndexAndFutureInformationImageView = mainIndexAndFutureInformationImageView;
    this.mainIndexAndFutureMonitorImageView = mainIndexAndFutureMonitorImageView;
    this.mainIndexAndFutureNotificationImageView = mainIndexAndFutureNotificationImageView;
    this.mainIndexAndFutureTitleConstrainLayout = mainIndexAndFutureTitleConstrainLayout;
    this.mainIndexAndFutureTitleTextView = mainIndexAndFutureTitleTextView;
    this.marqueeView = marqueeView;
    this.orientationButton = orientationButton;
    this.refreshButton = refreshButton;
    this.settingButton = settingButton;
    this.taiexLightImageView = taiexLightImageView;
    this.taiexLightTextView = taiexLightTextView;
    this.topBarConstrainLayout = topBarConstrainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from its rootView argument.
    return rootConstrainLayout;
  }

  @NonNull
  public static FragmentMainIndexAndFutureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The result gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainIndexAndFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than the parent.
    // When attachment is requested, it is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_main_index_and_future, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    // bind runs on the root whether or not it was just attached. The lookups search beneath that
    // root, so attaching first does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static FragmentMainIndexAndFutureBinding bind(@NonNull View rootView) {
    int id;
    // Any required lookup that returns null breaks out of this labeled block and skips the
    // constructor. Because id is assigned before each lookup, it still names the failing view when
    // control reaches the code after the block.
    missingId: {
      // Required lookups run in the order listed, so the first missing one is the one reported. If
      // both attitude_imageView and marqueeView were absent, the exception would name
      // attitude_imageView only.
      id = R.id.attitude_imageView;
      ImageView attitudeImageView = ViewBindings.findChildViewById(rootView, id);
      if (attitudeImageView == null) {
        break missingId;
      }

      id = R.id.future_light_imageView;
      ImageView futureLightImageView = ViewBindings.findChildViewById(rootView, id);
      if (futureLightImageView == null) {
        break missingId;
      }

      id = R.id.future_light_textView;
      TextView futureLightTextView = ViewBindings.findChildViewById(rootView, id);
      if (futureLightTextView == null) {
        break missingId;
      }

      id = R.id.future_topRealtimePriceView;
      TopRealtimePriceView futureTopRealtimePriceView = ViewBindings.findChildViewById(rootView, id);
      if (futureTopRealtimePriceView == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_end_inner;
      // There is no check after this lookup or the next one, so a missing guideline_end_inner
      // gives a null field. guideline_end_inner_top just below is still required.
      Guideline guidelineEndInner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_end_inner_orientation_button;
      Guideline guidelineEndInnerOrientationButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_end_inner_top;
      Guideline guidelineEndInnerTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndInnerTop == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_start_inner;
      Guideline guidelineStartInner = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartInner == null) {
        break missingId;
      }

      id = R.id.guideline_start_inner_top;
      Guideline guidelineStartInnerTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartInnerTop == null) {
        break missingId;
      }

      id = R.id.horizontal_only_button_constrainLayout;
      // Both horizontal_ containers are optional, and their null results go straight into the
      // constructor.
      ConstraintLayout horizontalOnlyButtonConstrainLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.horizontal_top_constrainLayout;
      ConstraintLayout horizontalTopConstrainLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.index_topRealtimePriceView;
      TopRealtimePriceView indexTopRealtimePriceView = ViewBindings.findChildViewById(rootView, id);
      if (indexTopRealtimePriceView == null) {
        break missingId;
      }

      id = R.id.linenru_index_market_temperature_imageView;
      LinEnruIndexTemperatureView linenruIndexMarketTemperatureImageView = ViewBindings.findChildViewById(rootView, id);
      if (linenruIndexMarketTemperatureImageView == null) {
        break missingId;
      }

      id = R.id.linenru_minute_k_tabLayout;
      TabLayout linenruMinuteKTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (linenruMinuteKTabLayout == null) {
        break missingId;
      }

      id = R.id.linenru_minute_k_viewPager;
      ViewPager2 linenruMinuteKViewPager = ViewBindings.findChildViewById(rootView, id);
      if (linenruMinuteKViewPager == null) {
        break missingId;
      }

      id = R.id.main_index_and_future_information_imageView;
      ImageView mainIndexAndFutureInformationImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainIndexAndFutureInformationImageView == null) {
        break missingId;
      }

      id = R.id.main_index_and_future_monitor_imageView;
      ImageView mainIndexAndFutureMonitorImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainIndexAndFutureMonitorImageView == null) {
        break missingId;
      }

      id = R.id.main_index_and_future_notification_imageView;
      ImageView mainIndexAndFutureNotificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainIndexAndFutureNotificationImageView == null) {
        break missingId;
      }

      id = R.id.main_index_and_future_title_constrainLayout;
      ConstraintLayout mainIndexAndFutureTitleConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainIndexAndFutureTitleConstrainLayout == null) {
        break missingId;
      }

      id = R.id.main_index_and_future_title_textView;
      TextView mainIndexAndFutureTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainIndexAndFutureTitleTextView == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.orientation_button;
      // The three button lookups are unchecked, so bind succeeds whatever subset of
      // orientation_button, refresh_button and setting_button is present.
      ImageButton orientationButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.refresh_button;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.setting_button;
      ImageButton settingButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.taiex_light_imageView;
      ImageView taiexLightImageView = ViewBindings.findChildViewById(rootView, id);
      if (taiexLightImageView == null) {
        break missingId;
      }

      id = R.id.taiex_light_textView;
      TextView taiexLightTextView = ViewBindings.findChildViewById(rootView, id);
      if (taiexLightTextView == null) {
        break missingId;
      }

      id = R.id.top_bar_constrainLayout;
      ConstraintLayout topBarConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarConstrainLayout == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout only after all lookups pass. A root of any other type
      // throws ClassCastException instead of the missing-view exception.
      return new FragmentMainIndexAndFutureBinding((ConstraintLayout) rootView, attitudeImageView,
          futureLightImageView, futureLightTextView, futureTopRealtimePriceView, guidelineEnd,
          guidelineEndInner, guidelineEndInnerOrientationButton, guidelineEndInnerTop,
          guidelineStart, guidelineStartInner, guidelineStartInnerTop,
          horizontalOnlyButtonConstrainLayout, horizontalTopConstrainLayout,
          indexTopRealtimePriceView, linenruIndexMarketTemperatureImageView,
          linenruMinuteKTabLayout, linenruMinuteKViewPager, mainIndexAndFutureInformationImageView,
          mainIndexAndFutureMonitorImageView, mainIndexAndFutureNotificationImageView,
          mainIndexAndFutureTitleConstrainLayout, mainIndexAndFutureTitleTextView, marqueeView,
          orientationButton, refreshButton, settingButton, taiexLightImageView, taiexLightTextView,
          topBarConstrainLayout);
    }
    // Only reached through a break. getResourceName converts the int id into its full resource
    // name for the message, and itself throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view fails the whole bind here, so no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
