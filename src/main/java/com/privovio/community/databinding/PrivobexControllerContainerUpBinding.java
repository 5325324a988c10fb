/*
 * Binds privobex_controller_container_up, a LinearLayout root with four required child columns.
 * bind searches for the four columns in order inside a labeled block. Once all are found, it casts
 * the root and builds the binding, exposing the root both as rootView and as upContainer. A
 * missing child breaks out of the block to code that throws NullPointerException with the missing
 * id's resource name.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class PrivobexControllerContainerUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout channelNameColumn;

  @NonNull
  public final FrameLayout customColumnTopRight;

  @NonNull
  public final FrameLayout customColumnTopRight2;

  @NonNull
  public final FrameLayout summaryViewerColumn;

  @NonNull
  public final LinearLayout upContainer;

  public PrivobexControllerContainerUpBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout channelNameColumn, @NonNull FrameLayout customColumnTopRight,
      @NonNull FrameLayout customColumnTopRight2, @NonNull FrameLayout summaryViewerColumn,
      @NonNull LinearLayout upContainer) {
    this.rootView = rootView;
    this.channelNameColumn = channelNameColumn;
    this.customColumnTopRight = customColumnTopRight;
    this.customColumnTopRight2 = customColumnTopRight2;
    this.summaryViewerColumn = summaryViewerColumn;
    this.upContainer = upContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivobexControllerContainerUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivobexControllerContainerUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the conditional addView below attaches the
    // view, and a null parent there throws.
    View root = inflater.inflate(R.layout.privobex_controller_container_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivobexControllerContainerUpBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, and id keeps the value set just before the
    // failed lookup, which the code after the block turns into a name.
    missingId: {
      // Lookup order is channel name, top-right, top-right 2, then summary viewer; if more than
      // one is missing, only the first in this order is reported.
      id = R.id.channelNameColumn;
      FrameLayout channelNameColumn = ViewBindings.findChildViewById(rootView, id);
      if (channelNameColumn == null) {
        break missingId;
      }

      id = R.id.customColumnTopRight;
      FrameLayout customColumnTopRight = ViewBindings.findChildViewById(rootView, id);
      if (customColumnTopRight == null) {
        break missingId;
      }

      id = R.id.customColumnTopRight2;
      FrameLayout customColumnTopRight2 = ViewBindings.findChildViewById(rootView, id);
      if (customColumnTopRight2 == null) {
        break missingId;
      }

      id = R.id.summaryViewerColumn;
      FrameLayout summaryViewerColumn = ViewBindings.findChildViewById(rootView, id);
      if (summaryViewerColumn == null) {
        break missingId;
      }

      // Unlike the bottom container binding, the root is cast only after all lookups succeed, so a
      // missing child is reported before a wrong root type would throw ClassCastException.
      LinearLayout upContainer = (LinearLayout) rootView;

      // rootView and upContainer receive the same LinearLayout instance.
      return new PrivobexControllerContainerUpBinding((LinearLayout) rootView, channelNameColumn,
          customColumnTopRight, customColumnTopRight2, summaryViewerColumn, upContainer);
    }
    // For example, a layout lacking summaryViewerColumn reaches this point with id equal to
    // R.id.summaryViewerColumn, so the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
