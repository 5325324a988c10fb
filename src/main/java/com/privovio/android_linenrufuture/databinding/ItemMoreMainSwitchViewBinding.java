/*
 * Wraps a view inflated from R.layout.item_more_main_switch_view, rooted in a ConstraintLayout,
 * and holds typed references to a guideline, two text views and a SwitchCompat. Callers create it
 * through either inflate overload or through bind on an existing view. bind looks up all four
 * children before calling the constructor, and the fields stay fixed after that.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ItemMoreMainSwitchViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView moreMenuItemContentTextView;

  @NonNull
  public final SwitchCompat moreMenuItemSwitchView;

  @NonNull
  public final TextView moreMenuItemTitleTextView;

  public ItemMoreMainSwitchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull TextView moreMenuItemContentTextView,
      @NonNull SwitchCompat moreMenuItemSwitchView, @NonNull TextView moreMenuItemTitleTextView) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.moreMenuItemContentTextView = moreMenuItemContentTextView;
    this.moreMenuItemSwitchView = moreMenuItemSwitchView;
    this.moreMenuItemTitleTextView = moreMenuItemTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreMainSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root keeps no parent layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreMainSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here and done by the addView below. A true
    // attachToParent with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.item_more_main_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreMainSwitchViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left with break as soon as one lookup returns null. id keeps the last
    // id tried, which lets the error after the block name the missing view.
    missingId: {
      id = R.id.left_guideline;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // The Guideline is checked like the visible views, so a layout without it fails even when
      // the texts and switch are present.
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.more_menu_item_content_textView;
      TextView moreMenuItemContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuItemContentTextView == null) {
        break missingId;
      }

      id = R.id.more_menu_item_switchView;
      // The lookup is generic and takes its type from this variable. A view of a different class
      // carrying this id causes a ClassCastException instead of a null.
      SwitchCompat moreMenuItemSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuItemSwitchView == null) {
        break missingId;
      }

      id = R.id.more_menu_item_title_textView;
      TextView moreMenuItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuItemTitleTextView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new ItemMoreMainSwitchViewBinding((ConstraintLayout) rootView, leftGuideline,
          moreMenuItemContentTextView, moreMenuItemSwitchView, moreMenuItemTitleTextView);
    }
    // Example: a layout lacking only the switch breaks out with id set to
    // R.id.more_menu_item_switchView. The title lookup never runs, and the NullPointerException
    // message names the switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
