/*
 * Maps the view_sub_chart_top_bar layout to a holder with two text views and one image view under
 * a ConstraintLayout root. inflate loads the layout and passes its root to bind, which checks the
 * three ids in order and either constructs the holder or throws with the first missing id's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

/**
 * Every child field is required and final, so an instance returned by bind has all three views set
 * for its whole life.
 */
public final class ViewSubChartTopBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mainSignTitleTextView;

  @NonNull
  public final ImageView signIconImageview;

  @NonNull
  public final TextView subSignTitleTextView;

  public ViewSubChartTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainSignTitleTextView, @NonNull ImageView signIconImageview,
      @NonNull TextView subSignTitleTextView) {
    this.rootView = rootView;
    this.mainSignTitleTextView = mainSignTitleTextView;
    this.signIconImageview = signIconImageview;
    this.subSignTitleTextView = subSignTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubChartTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubChartTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.view_sub_chart_top_bar, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubChartTopBarBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw below, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.main_sign_title_textView;
      TextView mainSignTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainSignTitleTextView == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so this id, also used in the main chart
      // top bar, never picks up views from another layout.
      id = R.id.sign_icon_imageview;
      ImageView signIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (signIconImageview == null) {
        break missingId;
      }

      id = R.id.sub_sign_title_textView;
      TextView subSignTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subSignTitleTextView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new ViewSubChartTopBarBinding((ConstraintLayout) rootView, mainSignTitleTextView,
          signIconImageview, subSignTitleTextView);
    }
    // If sub_sign_title_textView is absent, id still holds it and the message ends with
    // id/sub_sign_title_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
