/*
 * Binds media_controller, exposing its LinearLayout root and one required DottedSeekBar child.
 * bind looks the child up by id and returns a binding only when it is present. Otherwise bind
 * reports the missing id's resource name in a NullPointerException, so a layout missing the seek
 * bar fails at bind time rather than on later use.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;
import com.privovio.community.page.livestream.privobex.widget.ui.DottedSeekBar;

public final class MediaControllerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DottedSeekBar mediaControllerProgress;

  public MediaControllerBinding(@NonNull LinearLayout rootView,
      @NonNull DottedSeekBar mediaControllerProgress) {
    this.rootView = rootView;
    this.mediaControllerProgress = mediaControllerProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the view is added below when attachToParent is true,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error code after it with id still holding
    // the id that was not found. A successful lookup returns from inside the block.
    missingId: {
      id = R.id.media_controller_progress;
      DottedSeekBar mediaControllerProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerProgress == null) {
        break missingId;
      }

      // Casting the root after the lookup means a found child under a non-LinearLayout root still
      // throws ClassCastException.
      return new MediaControllerBinding((LinearLayout) rootView, mediaControllerProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view, for example media_controller_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
