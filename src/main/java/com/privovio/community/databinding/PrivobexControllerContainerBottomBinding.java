/*
 * Binds privobex_controller_container_bottom, a RelativeLayout root with five required child
 * containers. inflate creates the view tree and passes it to bind, which casts the root and then
 * looks each child up by id in a fixed order. If every child is found, it builds the binding. The
 * first lookup that returns null jumps out of a labeled block, and bind throws
 * NullPointerException naming that id. The root is exposed twice, as rootView and as
 * bottomContainer.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class PrivobexControllerContainerBottomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final FrameLayout bottomLeftColumn;

  @NonNull
  public final RelativeLayout bottomRightColumn;

  @NonNull
  public final FrameLayout bottomRightColumn1;

  @NonNull
  public final FrameLayout bottomRightColumn2;

  @NonNull
  public final FrameLayout contentProgressBarColumn;

  public PrivobexControllerContainerBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull FrameLayout bottomLeftColumn,
      @NonNull RelativeLayout bottomRightColumn, @NonNull FrameLayout bottomRightColumn1,
      @NonNull FrameLayout bottomRightColumn2, @NonNull FrameLayout contentProgressBarColumn) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomLeftColumn = bottomLeftColumn;
    this.bottomRightColumn = bottomRightColumn;
    this.bottomRightColumn1 = bottomRightColumn1;
    this.bottomRightColumn2 = bottomRightColumn2;
    this.contentProgressBarColumn = contentProgressBarColumn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivobexControllerContainerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivobexControllerContainerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent only supplies layout params here;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.privobex_controller_container_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivobexControllerContainerBottomBinding bind(@NonNull View rootView) {
    // The root doubles as the bottomContainer field. Because this cast runs before any lookup, a
    // root of the wrong type throws ClassCastException before missing children are checked.
    RelativeLayout bottomContainer = (RelativeLayout) rootView;

    int id;
    // Each step stores the id before searching, so when a lookup fails and breaks out, id names
    // that view and not an earlier one.
    missingId: {
      // Lookups run in order left column, right column, right columns 1 and 2, then the progress
      // bar column. Only the first absent view is reported, even if several are missing.
      id = R.id.bottomLeftColumn;
      FrameLayout bottomLeftColumn = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftColumn == null) {
        break missingId;
      }

      id = R.id.bottomRightColumn;
      RelativeLayout bottomRightColumn = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightColumn == null) {
        break missingId;
      }

      id = R.id.bottomRightColumn1;
      FrameLayout bottomRightColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightColumn1 == null) {
        break missingId;
      }

      id = R.id.bottomRightColumn2;
      FrameLayout bottomRightColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightColumn2 == null) {
        break missingId;
      }

      id = R.id.contentProgressBarColumn;
      FrameLayout contentProgressBarColumn = ViewBindings.findChildViewById(rootView, id);
      if (contentProgressBarColumn == null) {
        break missingId;
      }

      // The first two arguments are the same RelativeLayout, so rootView and bottomContainer are
      // the same object.
      return new PrivobexControllerContainerBottomBinding((RelativeLayout) rootView, bottomContainer,
          bottomLeftColumn, bottomRightColumn, bottomRightColumn1, bottomRightColumn2,
          contentProgressBarColumn);
    }
    // If bottomRightColumn1 were absent, the block would have exited with id set to
    // R.id.bottomRightColumn1. The message would then end in its resource name,
    // bottomRightColumn1, and the later columns would never be searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
