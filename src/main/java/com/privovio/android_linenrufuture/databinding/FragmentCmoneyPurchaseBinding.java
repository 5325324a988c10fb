/*
 * Gives typed access to the twelve child views of the purchase fragment layout. They include a
 * banner ViewPager2 with a TabLayout, a plan list, several texts, an image and two guidelines.
 * inflate builds R.layout.fragment_cmoney_purchase and passes the root to bind. bind looks up each
 * child by id in the order the fields are declared and returns a binding only when all twelve
 * exist. A missing view stops the lookups and raises a NullPointerException carrying that view's
 * resource name; the binding holds no state beyond these final references.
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
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.android_linenrufuture.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCmoneyPurchaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it must be a ConstraintLayout or bind's
   * final cast throws.
   */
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

  /**
   * Typed as the Material TabLayout, so the view under this id must be that class or a subclass;
   * otherwise bind throws ClassCastException when it assigns it.
   */
  @NonNull
  public final TabLayout dotTabLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final RecyclerView planRecyclerView;

  @NonNull
  public final TextView purchaseAdditionalTextView;

  @NonNull
  public final TextView purchaseTextView;

  @NonNull
  public final TextView recoverTextView;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Takes all thirteen references as given and checks none of them; bind calls it only after every
   * lookup has returned a view.
   */
  public FragmentCmoneyPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerTitleTextView, @NonNull ViewPager2 bannerViewPager2,
      @NonNull TextView declarationTextView, @NonNull TextView declarationTitleTextView,
      @NonNull TabLayout dotTabLayout, @NonNull Guideline endGuideline,
      @NonNull ImageView headImageView, @NonNull RecyclerView planRecyclerView,
      @NonNull TextView purchaseAdditionalTextView, @NonNull TextView purchaseTextView,
      @NonNull TextView recoverTextView, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.bannerTitleTextView = bannerTitleTextView;
    this.bannerViewPager2 = bannerViewPager2;
    this.declarationTextView = declarationTextView;
    this.declarationTitleTextView = declarationTitleTextView;
    this.dotTabLayout = dotTabLayout;
    this.endGuideline = endGuideline;
    this.headImageView = headImageView;
    this.planRecyclerView = planRecyclerView;
    this.purchaseAdditionalTextView = purchaseAdditionalTextView;
    this.purchaseTextView = purchaseTextView;
    this.recoverTextView = recoverTextView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmoneyPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmoneyPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; attachment is controlled
    // by the flag that follows.
    View root = inflater.inflate(R.layout.fragment_cmoney_purchase, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmoneyPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With twelve lookups, a layout missing only the plan list passes the first seven, leaves id
    // at R.id.plan_recyclerView, and skips the last four.
    missingId: {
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

      id = R.id.dot_tabLayout;
      TabLayout dotTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotTabLayout == null) {
        break missingId;
      }

      // The chart-setting binding also looks up R.id.end_guideline. Each binding searches only
      // under its own root, so the shared id returns the view from the layout being bound.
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

      id = R.id.plan_recyclerView;
      RecyclerView planRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerView == null) {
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

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Cast only after all twelve children are found, so a wrong root type shows up as a
      // ClassCastException rather than a missing-id error.
      return new FragmentCmoneyPurchaseBinding((ConstraintLayout) rootView, bannerTitleTextView,
          bannerViewPager2, declarationTextView, declarationTitleTextView, dotTabLayout,
          endGuideline, headImageView, planRecyclerView, purchaseAdditionalTextView,
          purchaseTextView, recoverTextView, startGuideline);
    }
    // The last id assigned before the break is the one not found, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
