/*
 * Binds R.layout.item_signal_description_content: a root ConstraintLayout with one content text
 * view and one AppCompatImageView icon. inflate produces the view tree and calls bind. bind finds
 * both children, text first, and either constructs the binding or throws for the first missing
 * one.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

/**
 * 進出場說明 內容
 */
public final class ItemSignalDescriptionContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionContentTextView;

  @NonNull
  public final AppCompatImageView descriptionIconImageView;

  public ItemSignalDescriptionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionContentTextView,
      @NonNull AppCompatImageView descriptionIconImageView) {
    this.rootView = rootView;
    this.descriptionContentTextView = descriptionContentTextView;
    this.descriptionIconImageView = descriptionIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignalDescriptionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned detached and its layout size
    // attributes are not yet applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignalDescriptionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by the addView below when
    // requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_signal_description_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignalDescriptionContentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the code after the block can report the missing view.
    missingId: {
      id = R.id.description_content_textView;
      TextView descriptionContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContentTextView == null) {
        break missingId;
      }

      id = R.id.description_icon_imageView;
      // The expected type comes from this variable. An icon view that is a plain ImageView rather
      // than an AppCompatImageView causes a ClassCastException here.
      AppCompatImageView descriptionIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIconImageView == null) {
        break missingId;
      }

      return new ItemSignalDescriptionContentBinding((ConstraintLayout) rootView,
          descriptionContentTextView, descriptionIconImageView);
    }
    // Example: if the text view exists but the icon does not, id is
    // R.id.description_icon_imageView, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
