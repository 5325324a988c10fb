/*
 * Binds the fifteen child views of the fragment_iap layout to final fields of one object: a
 * ViewPager2 with a TabLayout, an ImageView, two Guidelines and ten TextViews. The inflate
 * overloads create the view tree from that layout and hand its root to bind. bind finds each child
 * by id in a fixed order and only then calls the constructor, so every field of a returned
 * instance refers to a view found under rootView.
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
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.android_linenrufuture.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding, with getRoot narrowing its return type to the layout's ConstraintLayout
 * root.
 */
public final class FragmentIapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerTitleTextView;

  @NonNull
  public final ViewPager2 bannerViewPager2;

  @NonNull
  public final TextView declarationTextView;

  @NonNull
  public final TextView declarationTitleTextView;

  @NonNull
  public final TabLayout dotTabLayout;

  /**
   * Guidelines are ConstraintLayout layout helpers, yet they get fields like any other view. One
   * missing from the layout fails bind just as a missing TextView would.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final TextView originPriceTextView;

  @NonNull
  public final TextView originPriceTitleTextView;

  @NonNull
  public final TextView purchaseAdditionalTextView;

  @NonNull
  public final TextView purchaseTextView;

  @NonNull
  public final TextView recoverTextView;

  @NonNull
  public final TextView salePriceTextView;

  @NonNull
  public final TextView salePriceTitleTextView;

  @NonNull
  public final Guideline startGuideline;

  public FragmentIapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerTitleTextView, @NonNull ViewPager2 bannerViewPager2,
      @NonNull TextView declarationTextView, @NonNull TextView declarationTitleTextView,
      @NonNull TabLayout dotTabLayout, @NonNull Guideline endGuideline,
      @NonNull ImageView headImageView, @NonNull TextView originPriceTextView,
      @NonNull TextView originPriceTitleTextView, @NonNull TextView purchaseAdditionalTextView,
      @NonNull TextView purchaseTextView, @NonNull TextView recoverTextView,
      @NonNull TextView salePriceTextView, @NonNull TextView salePriceTitleTextView,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.bannerTitleTextView = bannerTitleTextView;
    this.bannerViewPager2 = bannerViewPager2;
    this.declarationTextView = declarationTextView;
    this.declarationTitleTextView = declarationTitleTextView;
    this.dotTabLayout = dotTabLayout;
    this.endGuideline = endGuideline;
    this.headImageView = headImageView;
    this.originPriceTextView = originPriceTextView;
    this.originPriceTitleTextView = originPriceTitleTextView;
    this.purchaseAdditionalTextView = purchaseAdditionalTextView;
    this.purchaseTextView = purchaseTextView;
    this.recoverTextView = recoverTextView;
    this.salePriceTextView = salePriceTextView;
    this.salePriceTitleTextView = salePriceTitleTextView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach, which leaves the root without container layout params.
   */
  @NonNull
  public static FragmentIapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the root here. Attaching through the inflater would
    // make it return parent instead of the layout root that bind expects, so any attach happens
    // through the addView below.
    View root = inflater.inflate(R.layout.fragment_iap, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The fifteen lookups run in the same order as the constructor arguments, and bind stops at
      // the first miss. If the layout lacked both end_guideline and recover_textView, only
      // end_guideline would be reported, because it is checked sixth and recover_textView twelfth.
      id = R.id.banner_title_textView;
      TextView bannerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleTextView == null) {
        break missingId;
      }

      id = R.id.banner_viewPager2;
      ViewPager2 bannerViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager2 == null) {
        break missingId;
      }

      id = R.id.declaration_textView;
      TextView declarationTextView = ViewBindings.findChildViewById(rootView, id);
      if (declarationTextView == null) {
        break missingId;
      }

      id = R.id.declaration_title_textView;
      TextView declarationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (declarationTitleTextView == null) {
        break missingId;
      }

      // The dot TabLayout is bound separately from bannerViewPager2. Nothing here links the two,
      // so pairing them is left to the code that uses this binding.
      id = R.id.dot_tabLayout;
      TabLayout dotTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotTabLayout == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.head_imageView;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.origin_price_textView;
      TextView originPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTextView == null) {
        break missingId;
      }

      id = R.id.origin_price_title_textView;
      TextView originPriceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTitleTextView == null) {
        break missingId;
      }

      id = R.id.purchase_additional_textView;
      TextView purchaseAdditionalTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAdditionalTextView == null) {
        break missingId;
      }

      id = R.id.purchase_textView;
      TextView purchaseTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTextView == null) {
        break missingId;
      }

      id = R.id.recover_textView;
      TextView recoverTextView = ViewBindings.findChildViewById(rootView, id);
      if (recoverTextView == null) {
        break missingId;
      }

      id = R.id.sale_price_textView;
      TextView salePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (salePriceTextView == null) {
        break missingId;
      }

      id = R.id.sale_price_title_textView;
      TextView salePriceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (salePriceTitleTextView == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast of rootView to ConstraintLayout
      // still throws ClassCastException if the root is some other view type.
      return new FragmentIapBinding((ConstraintLayout) rootView, bannerTitleTextView,
          bannerViewPager2, declarationTextView, declarationTitleTextView, dotTabLayout,
          endGuideline, headImageView, originPriceTextView, originPriceTitleTextView,
          purchaseAdditionalTextView, purchaseTextView, recoverTextView, salePriceTextView,
          salePriceTitleTextView, startGuideline);
    }
    // Resolving the name uses the root's Resources, so the message carries the id's entry name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
