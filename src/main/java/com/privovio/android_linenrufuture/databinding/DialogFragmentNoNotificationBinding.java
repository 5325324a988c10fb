/*
 * Gives typed access to three views of the no-notification dialog layout: an image, a message text
 * and a button. inflate creates R.layout.dialog_fragment_no_notification, attaches it only if
 * asked, and passes the root to bind. bind finds the children by id in order and builds the
 * binding. If one is missing, it throws a NullPointerException that names the first missing id.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class DialogFragmentNoNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the layout must put a view of that class or a subclass under
   * this id; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView notTurnOnNotificationBoxImageView;

  @NonNull
  public final TextView notTurnOnNotificationMessageTextView;

  @NonNull
  public final AppCompatButton turnOnNotificationButton;

  public DialogFragmentNoNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView notTurnOnNotificationBoxImageView,
      @NonNull TextView notTurnOnNotificationMessageTextView,
      @NonNull AppCompatButton turnOnNotificationButton) {
    this.rootView = rootView;
    this.notTurnOnNotificationBoxImageView = notTurnOnNotificationBoxImageView;
    this.notTurnOnNotificationMessageTextView = notTurnOnNotificationMessageTextView;
    this.turnOnNotificationButton = turnOnNotificationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNoNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and does no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNoNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_no_notification, parent, false);
    // A true flag with a null parent fails here, so attaching callers must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNoNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If the message text is absent, id was last set to
    // R.id.not_turn_on_notification_message_textView. That name is reported, and the button is
    // never searched for.
    missingId: {
      id = R.id.not_turn_on_notification_box_imageView;
      AppCompatImageView notTurnOnNotificationBoxImageView = ViewBindings.findChildViewById(rootView, id);
      if (notTurnOnNotificationBoxImageView == null) {
        break missingId;
      }

      id = R.id.not_turn_on_notification_message_textView;
      TextView notTurnOnNotificationMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (notTurnOnNotificationMessageTextView == null) {
        break missingId;
      }

      id = R.id.turn_on_notification_button;
      AppCompatButton turnOnNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all three lookups have
      // succeeded.
      return new DialogFragmentNoNotificationBinding((ConstraintLayout) rootView,
          notTurnOnNotificationBoxImageView, notTurnOnNotificationMessageTextView,
          turnOnNotificationButton);
    }
    // The int id is resolved to its resource name, so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
