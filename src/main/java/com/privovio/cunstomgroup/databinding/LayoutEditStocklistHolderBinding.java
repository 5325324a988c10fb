/*
 * Holds direct references to the thirteen views of the layout_edit_stocklist_holder layout: the
 * ConstraintLayout root, three ImageViews each paired with a plain View, two TextViews and four
 * Guidelines. A caller gets an instance in one of two ways. inflate builds the layout and hands
 * the new root to bind, or the caller passes bind a view tree it already has. bind resolves every
 * child by id once and throws if any is absent, so a binding it returns holds no null view and
 * callers read the fields without further lookups.
 */
package com.privovio.cunstomgroup.databinding;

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

import com.privovio.cunstomgroup.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. Every field is final and set once in the constructor.
 */
public final class LayoutEditStocklistHolderBinding implements ViewBinding {
  /**
   * The root row view, typed as ConstraintLayout because bind casts the view it is given to that
   * type. getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final View deleteTouchView;

  @NonNull
  public final Guideline holderEndGuideline;

  @NonNull
  public final Guideline holderStartGuideline;

  @NonNull
  public final ImageView moveImageView;

  @NonNull
  public final View moveTouchView;

  @NonNull
  public final Guideline nameStartGuideline;

  @NonNull
  public final TextView stockKeyTextView;

  @NonNull
  public final TextView stockNameTextView;

  @NonNull
  public final Guideline transferEndGuideline;

  @NonNull
  public final ImageView transferImageView;

  @NonNull
  public final View transferTouchView;

  /**
   * Stores the views exactly as given and checks nothing. Only bind guarantees that each argument
   * was actually found in the tree.
   */
  public LayoutEditStocklistHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImageView, @NonNull View deleteTouchView,
      @NonNull Guideline holderEndGuideline, @NonNull Guideline holderStartGuideline,
      @NonNull ImageView moveImageView, @NonNull View moveTouchView,
      @NonNull Guideline nameStartGuideline, @NonNull TextView stockKeyTextView,
      @NonNull TextView stockNameTextView, @NonNull Guideline transferEndGuideline,
      @NonNull ImageView transferImageView, @NonNull View transferTouchView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.deleteTouchView = deleteTouchView;
    this.holderEndGuideline = holderEndGuideline;
    this.holderStartGuideline = holderStartGuideline;
    this.moveImageView = moveImageView;
    this.moveTouchView = moveTouchView;
    this.nameStartGuideline = nameStartGuideline;
    this.stockKeyTextView = stockKeyTextView;
    this.stockNameTextView = stockNameTextView;
    this.transferEndGuideline = transferEndGuideline;
    this.transferImageView = transferImageView;
    this.transferTouchView = transferTouchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build LayoutParams for the root
   * and attaches it nowhere. The caller must add it to a parent itself.
   */
  @NonNull
  public static LayoutEditStocklistHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditStocklistHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still create LayoutParams
    // that suit that parent, while the attaching is done by the explicit addView below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_edit_stocklist_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the result comes from bind, a layout missing any of the twelve child ids fails here
    // with the same exception.
    return bind(root);
  }

  @NonNull
  public static LayoutEditStocklistHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next one. The first null lookup breaks out of
    // this labeled block with id still holding that lookup's id, which skips the return. The
    // lookups run in a fixed order, so when several views are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.delete_imageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.delete_touch_view;
      View deleteTouchView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTouchView == null) {
        break missingId;
      }

      id = R.id.holder_end_guideline;
      Guideline holderEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (holderEndGuideline == null) {
        break missingId;
      }

      id = R.id.holder_start_guideline;
      Guideline holderStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (holderStartGuideline == null) {
        break missingId;
      }

      id = R.id.move_imageView;
      ImageView moveImageView = ViewBindings.findChildViewById(rootView, id);
      if (moveImageView == null) {
        break missingId;
      }

      id = R.id.move_touch_view;
      View moveTouchView = ViewBindings.findChildViewById(rootView, id);
      if (moveTouchView == null) {
        break missingId;
      }

      id = R.id.name_start_guideline;
      Guideline nameStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (nameStartGuideline == null) {
        break missingId;
      }

      id = R.id.stock_key_textView;
      TextView stockKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockKeyTextView == null) {
        break missingId;
      }

      id = R.id.stock_name_textView;
      TextView stockNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockNameTextView == null) {
        break missingId;
      }

      id = R.id.transfer_end_guideline;
      Guideline transferEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (transferEndGuideline == null) {
        break missingId;
      }

      id = R.id.transfer_imageView;
      ImageView transferImageView = ViewBindings.findChildViewById(rootView, id);
      if (transferImageView == null) {
        break missingId;
      }

      id = R.id.transfer_touch_view;
      View transferTouchView = ViewBindings.findChildViewById(rootView, id);
      if (transferTouchView == null) {
        break missingId;
      }

      // The cast is attempted only after all twelve children were found. It throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new LayoutEditStocklistHolderBinding((ConstraintLayout) rootView, deleteImageView,
          deleteTouchView, holderEndGuideline, holderStartGuideline, moveImageView, moveTouchView,
          nameStartGuideline, stockKeyTextView, stockNameTextView, transferEndGuideline,
          transferImageView, transferTouchView);
    }
    // This line is reached only through break. For example, a tree lacking move_touch_view passes
    // the first five lookups and breaks at the sixth, and getResourceName turns that int id into
    // its full name in the form package:id/move_touch_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only place that says which view was missing, because every missing view
    // raises the same exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
