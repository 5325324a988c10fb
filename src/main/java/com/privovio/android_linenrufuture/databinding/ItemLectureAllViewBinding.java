/*
 * Binds the item_lecture_all_view layout into a holder of its ConstraintLayout root and seven
 * children: an apply button, a cover image and five texts for date, price, sub-name, time and
 * title. inflate builds the tree and delegates to bind. bind looks the children up in field order
 * and stops at the first id it cannot find. The resulting holder exposes every child as a final
 * non-null field.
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

public final class ItemLectureAllViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton, so the view under apply_lecture_button must be an AppCompatButton or
   * subclass, or assigning it in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton applyLectureButton;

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

  public ItemLectureAllViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyLectureButton, @NonNull ImageView lectureCoverImageView,
      @NonNull TextView lectureDateTextView, @NonNull TextView lecturePriceTextView,
      @NonNull TextView lectureSubNameTextView, @NonNull TextView lectureTimeTextView,
      @NonNull TextView lectureTitleTextView) {
    this.rootView = rootView;
    this.applyLectureButton = applyLectureButton;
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
  public static ItemLectureAllViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLectureAllViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is false. The addView below
    // attaches when requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_lecture_all_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLectureAllViewBinding bind(@NonNull View rootView) {
    // Holds the id under search so the error can name it. The order of the assignments below
    // decides which id is reported when several are missing.
    int id;
    missingId: {
      // Searched first. If both this button and lecture_title_textView are absent, the message
      // ends in "id/apply_lecture_button".
      id = R.id.apply_lecture_button;
      AppCompatButton applyLectureButton = ViewBindings.findChildViewById(rootView, id);
      if (applyLectureButton == null) {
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

      // Reached after all seven lookups succeed. The cast requires the layout's top element to be
      // a ConstraintLayout.
      return new ItemLectureAllViewBinding((ConstraintLayout) rootView, applyLectureButton,
          lectureCoverImageView, lectureDateTextView, lecturePriceTextView, lectureSubNameTextView,
          lectureTimeTextView, lectureTitleTextView);
    }
    // For example, with lecture_price_textView absent, the button, cover and date are already
    // found, id holds the price view's id, and the message ends in "id/lecture_price_textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
