/*
 * Binds the fragment_edit_custom_group_stock_list layout: an add-stock Button and its container,
 * an API error area made of a ConstraintLayout, an ImageView, a message TextView and a retry
 * Button, and a TabLayout with a ViewPager, all under a root ConstraintLayout. bind resolves these
 * eight children by id in alphabetical field order and calls the constructor only when every one
 * is found. Each inflate overload reduces to bind on a freshly inflated root, so bind is the one
 * place where the view ids are checked.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.privovio.cunstomgroup.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentEditCustomGroupStockListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addStockButton;

  @NonNull
  public final ConstraintLayout addStockButtonContainerConstraintLayout;

  @NonNull
  public final ConstraintLayout apiErrorResponseConstrainLayout;

  @NonNull
  public final ImageView apiErrorResponseImageView;

  @NonNull
  public final TextView editErrorResponseMessageTextView;

  @NonNull
  public final TabLayout editStockListTabLayout;

  @NonNull
  public final ViewPager editStockListViewPager;

  @NonNull
  public final Button errorRetryButton;

  /**
   * Stores the nine views as given without checks; only bind confirms they are non-null and come
   * from one inflated tree.
   */
  public FragmentEditCustomGroupStockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addStockButton,
      @NonNull ConstraintLayout addStockButtonContainerConstraintLayout,
      @NonNull ConstraintLayout apiErrorResponseConstrainLayout,
      @NonNull ImageView apiErrorResponseImageView,
      @NonNull TextView editErrorResponseMessageTextView, @NonNull TabLayout editStockListTabLayout,
      @NonNull ViewPager editStockListViewPager, @NonNull Button errorRetryButton) {
    this.rootView = rootView;
    this.addStockButton = addStockButton;
    this.addStockButtonContainerConstraintLayout = addStockButtonContainerConstraintLayout;
    this.apiErrorResponseConstrainLayout = apiErrorResponseConstrainLayout;
    this.apiErrorResponseImageView = apiErrorResponseImageView;
    this.editErrorResponseMessageTextView = editErrorResponseMessageTextView;
    this.editStockListTabLayout = editStockListTabLayout;
    this.editStockListViewPager = editStockListViewPager;
    this.errorRetryButton = errorRetryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCustomGroupStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCustomGroupStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; when attachToParent is true the root is added
    // afterwards with addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_edit_custom_group_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCustomGroupStockListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; for example a layout lacking both
      // the retry button and the ViewPager reports edit_stockList_viewPager, because that check
      // comes first.
      id = R.id.add_stock_button;
      Button addStockButton = ViewBindings.findChildViewById(rootView, id);
      if (addStockButton == null) {
        break missingId;
      }

      id = R.id.add_stock_button_container_constraintLayout;
      ConstraintLayout addStockButtonContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addStockButtonContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.api_error_response_constrainLayout;
      ConstraintLayout apiErrorResponseConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (apiErrorResponseConstrainLayout == null) {
        break missingId;
      }

      // The error area's views are required like every other child; bind only tests whether a view
      // exists, and a view that is not visible is still found.
      id = R.id.api_error_response_imageView;
      ImageView apiErrorResponseImageView = ViewBindings.findChildViewById(rootView, id);
      if (apiErrorResponseImageView == null) {
        break missingId;
      }

      id = R.id.edit_error_response_message_textView;
      TextView editErrorResponseMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (editErrorResponseMessageTextView == null) {
        break missingId;
      }

      id = R.id.edit_stockList_tabLayout;
      TabLayout editStockListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (editStockListTabLayout == null) {
        break missingId;
      }

      id = R.id.edit_stockList_viewPager;
      // The ViewPager type is inferred from this assignment, so a different widget under this id
      // throws ClassCastException instead of reaching the missing-id message.
      ViewPager editStockListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (editStockListViewPager == null) {
        break missingId;
      }

      id = R.id.error_retry_button;
      Button errorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryButton == null) {
        break missingId;
      }

      return new FragmentEditCustomGroupStockListBinding((ConstraintLayout) rootView, addStockButton,
          addStockButtonContainerConstraintLayout, apiErrorResponseConstrainLayout,
          apiErrorResponseImageView, editErrorResponseMessageTextView, editStockListTabLayout,
          editStockListViewPager, errorRetryButton);
    }
    // Only reached after a break, when id holds the failing lookup; the thrown
    // NullPointerException carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
