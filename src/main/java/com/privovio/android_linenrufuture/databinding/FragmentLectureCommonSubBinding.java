/*
 * Binds the fragment_lecture_common_sub layout, whose FrameLayout root holds a RecyclerView and an
 * included view that gets its own nested binding. inflate delegates to bind. bind finds the
 * included view, wraps it through ItemLectureEmptyViewOneBinding.bind, and then finds the
 * RecyclerView. It constructs this object only when both steps succeed.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class FragmentLectureCommonSubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a plain view, so the included layout's children are reached
   * through this nested binding.
   */
  @NonNull
  public final ItemLectureEmptyViewOneBinding itemEmptyLectureView;

  @NonNull
  public final RecyclerView lectureCommonRecyclerView;

  public FragmentLectureCommonSubBinding(@NonNull FrameLayout rootView,
      @NonNull ItemLectureEmptyViewOneBinding itemEmptyLectureView,
      @NonNull RecyclerView lectureCommonRecyclerView) {
    this.rootView = rootView;
    this.itemEmptyLectureView = itemEmptyLectureView;
    this.lectureCommonRecyclerView = lectureCommonRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLectureCommonSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLectureCommonSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lecture_common_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLectureCommonSubBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.item_empty_lecture_view;
      // Looked up as a plain View because only the nested bind gives it a typed wrapper.
      View itemEmptyLectureView = ViewBindings.findChildViewById(rootView, id);
      if (itemEmptyLectureView == null) {
        break missingId;
      }
      // The nested bind runs before the RecyclerView lookup, so any exception it raises surfaces
      // first, while id still holds item_empty_lecture_view.
      ItemLectureEmptyViewOneBinding binditemEmptyLectureView = ItemLectureEmptyViewOneBinding.bind(itemEmptyLectureView);

      id = R.id.lecture_common_recyclerView;
      RecyclerView lectureCommonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lectureCommonRecyclerView == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the root is of another type.
      return new FragmentLectureCommonSubBinding((FrameLayout) rootView, binditemEmptyLectureView,
          lectureCommonRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
