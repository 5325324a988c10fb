/*
 * Holds typed references to the ConstraintLayout root of item_lecture_purchase_view and seven of
 * its child views: one AppCompatButton, one ImageView and five TextViews. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves each child once in a fixed order and
 * stops at the first absent one with an exception, so a returned binding always has every field
 * set. bind can also be called directly on a view tree that already exists.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ItemLecturePurchaseViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Despite the field name, this field is typed as an AppCompatButton. The view with id
   * enter_lecture_imageView must be that type, or an assignable subtype, for the lookup to return
   * it.
   */
  @NonNull
  public final AppCompatButton enterLectureImageView;

  @NonNull
  public final ImageView lectureCoverImageView;

  @NonNull
  public final TextView lectureDateTextView;

  @NonNull
  public final TextView lecturePriceTextView;

  @NonNull
  public final TextView lectureSubNameTextView;

  @NonNull
  public final TextView lectureTimeTextView;

  @NonNull
  public final TextView lectureTitleTextView;

  /**
   * Only stores the given references and does no lookup or check. bind is the path that guarantees
   * all seven views are present.
   */
  public ItemLecturePurchaseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton enterLectureImageView, @NonNull ImageView lectureCoverImageView,
      @NonNull TextView lectureDateTextView, @NonNull TextView lecturePriceTextView,
      @NonNull TextView lectureSubNameTextView, @NonNull TextView lectureTimeTextView,
      @NonNull TextView lectureTitleTextView) {
    this.rootView = rootView;
    this.enterLectureImageView = enterLectureImageView;
    this.lectureCoverImageView = lectureCoverImageView;
    this.lectureDateTextView = lectureDateTextView;
    this.lecturePriceTextView = lecturePriceTextView;
    this.lectureSubNameTextView = lectureSubNameTextView;
    this.lectureTimeTextView = lectureTimeTextView;
    this.lectureTitleTextView = lectureTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLecturePurchaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached tree whose root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLecturePurchaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by hand below. Passing true for attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_lecture_purchase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLecturePurchaseViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if lecture_price_textView is absent, the first three lookups succeed, id is left at
    // lecture_price_textView, and the last three lookups never run.
    missingId: {
      id = R.id.enter_lecture_imageView;
      // The result is assigned straight to the declared field type. A view of an unrelated class
      // under this id would fail with a ClassCastException here rather than with the missing-view
      // message.
      AppCompatButton enterLectureImageView = ViewBindings.findChildViewById(rootView, id);
      if (enterLectureImageView == null) {
        break missingId;
      }

      id = R.id.lecture_cover_imageView;
      ImageView lectureCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (lectureCoverImageView == null) {
        break missingId;
      }

      id = R.id.lecture_date_textView;
      TextView lectureDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (lectureDateTextView == null) {
        break missingId;
      }

      id = R.id.lecture_price_textView;
      TextView lecturePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (lecturePriceTextView == null) {
        break missingId;
      }

      id = R.id.lecture_sub_name_textView;
      TextView lectureSubNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lectureSubNameTextView == null) {
        break missingId;
      }

      id = R.id.lecture_time_textView;
      TextView lectureTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (lectureTimeTextView == null) {
        break missingId;
      }

      id = R.id.lecture_title_textView;
      TextView lectureTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (lectureTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ItemLecturePurchaseViewBinding((ConstraintLayout) rootView, enterLectureImageView,
          lectureCoverImageView, lectureDateTextView, lecturePriceTextView, lectureSubNameTextView,
          lectureTimeTextView, lectureTitleTextView);
    }
    // getResourceName gives the full name in package:type/entry form, so the example above reports
    // a name ending in id/lecture_price_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
