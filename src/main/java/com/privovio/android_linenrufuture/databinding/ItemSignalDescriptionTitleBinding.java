/*
 * Binds R.layout.item_signal_description_title, a ConstraintLayout root holding one region title
 * text view. inflate creates the view and passes it to bind, which finds the title and constructs
 * the binding or throws.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

/**
 * 進出場說明 地域
 */
public final class ItemSignalDescriptionTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView regionTitleTextView;

  public ItemSignalDescriptionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView regionTitleTextView) {
    this.rootView = rootView;
    this.regionTitleTextView = regionTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignalDescriptionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the root detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignalDescriptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_signal_description_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignalDescriptionTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.region_title_textView;
      // Searches below rootView, not rootView itself, so the id must sit on a descendant.
      TextView regionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (regionTitleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ItemSignalDescriptionTitleBinding((ConstraintLayout) rootView,
          regionTitleTextView);
    }
    // Reached only when the title is missing, so the message names R.id.region_title_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
