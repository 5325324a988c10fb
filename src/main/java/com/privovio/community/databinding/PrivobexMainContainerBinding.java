/*
 * Gives callers typed references to the root RelativeLayout and fifteen named child views of one
 * inflated layout, so they need no lookups of their own. Control runs from either inflate overload
 * into bind and then into the constructor. The short inflate passes no parent, and the long one
 * builds the tree and may attach it. bind finds every child by id before anything is constructed.
 * The binding keeps only these final references, so calling bind again on an existing tree yields
 * a fresh binding over the same views.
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

/**
 * Binding for the privobex_main_container layout, whose root must be a RelativeLayout. Every field
 * is non-null once built, because bind throws rather than construct a binding with a missing
 * child.
 */
public final class PrivobexMainContainerBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind casts the view it is given to this type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adPlayColumn;

  @NonNull
  public final FrameLayout adSurfaceView;

  /**
   * This field and playPauseColumn are looked up as RelativeLayout rather than FrameLayout, so the
   * layout must declare them with that type or the assignment in bind fails.
   */
  @NonNull
  public final RelativeLayout controllerContainer;

  @NonNull
  public final FrameLayout dvrPlaybackAvailableColumn;

  @NonNull
  public final FrameLayout errorMessageColumn;

  @NonNull
  public final FrameLayout loadingBarProgressColumn;

  @NonNull
  public final FrameLayout nextColumn;

  @NonNull
  public final FrameLayout onLineOfflineColumn;

  @NonNull
  public final FrameLayout pauseColumn;

  @NonNull
  public final FrameLayout playColumn;

  @NonNull
  public final RelativeLayout playPauseColumn;

  @NonNull
  public final FrameLayout previousColumn;

  @NonNull
  public final FrameLayout replayColumn;

  @NonNull
  public final FrameLayout textTrack;

  @NonNull
  public final FrameLayout videoSurfaceView;

  /**
   * Stores the views as given with no checks, so a caller that builds a binding directly must
   * supply the matching non-null view for each argument.
   */
  public PrivobexMainContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adPlayColumn, @NonNull FrameLayout adSurfaceView,
      @NonNull RelativeLayout controllerContainer,
      @NonNull FrameLayout dvrPlaybackAvailableColumn, @NonNull FrameLayout errorMessageColumn,
      @NonNull FrameLayout loadingBarProgressColumn, @NonNull FrameLayout nextColumn,
      @NonNull FrameLayout onLineOfflineColumn, @NonNull FrameLayout pauseColumn,
      @NonNull FrameLayout playColumn, @NonNull RelativeLayout playPauseColumn,
      @NonNull FrameLayout previousColumn, @NonNull FrameLayout replayColumn,
      @NonNull FrameLayout textTrack, @NonNull FrameLayout videoSurfaceView) {
    this.rootView = rootView;
    this.adPlayColumn = adPlayColumn;
    this.adSurfaceView = adSurfaceView;
    this.controllerContainer = controllerContainer;
    this.dvrPlaybackAvailableColumn = dvrPlaybackAvailableColumn;
    this.errorMessageColumn = errorMessageColumn;
    this.loadingBarProgressColumn = loadingBarProgressColumn;
    this.nextColumn = nextColumn;
    this.onLineOfflineColumn = onLineOfflineColumn;
    this.pauseColumn = pauseColumn;
    this.playColumn = playColumn;
    this.playPauseColumn = playPauseColumn;
    this.previousColumn = previousColumn;
    this.replayColumn = replayColumn;
    this.textTrack = textTrack;
    this.videoSurfaceView = videoSurfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivobexMainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivobexMainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off lets parent supply the root's layout params while
    // still returning the layout root itself; with attach on, the call would return parent and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.privobex_main_container, parent, false);
    // When attachToParent is true, parent must not be null, since it receives the new root here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first one missing, so a single failure
   * hides any later ones.
   */
  @NonNull
  public static PrivobexMainContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each lookup either breaks out of this labeled block or falls through to the return inside
    // it. The code after the block therefore runs only when some child is absent.
    missingId: {
      id = R.id.adPlayColumn;
      FrameLayout adPlayColumn = ViewBindings.findChildViewById(rootView, id);
      if (adPlayColumn == null) {
        break missingId;
      }

      id = R.id.adSurfaceView;
      FrameLayout adSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (adSurfaceView == null) {
        break missingId;
      }

      // For example, if controllerContainer is missing, id still holds R.id.controllerContainer at
      // the break. The exception names that resource even though the two earlier lookups
      // succeeded.
      id = R.id.controllerContainer;
      RelativeLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.dvrPlaybackAvailableColumn;
      FrameLayout dvrPlaybackAvailableColumn = ViewBindings.findChildViewById(rootView, id);
      if (dvrPlaybackAvailableColumn == null) {
        break missingId;
      }

      id = R.id.errorMessageColumn;
      FrameLayout errorMessageColumn = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageColumn == null) {
        break missingId;
      }

      id = R.id.loadingBarProgressColumn;
      FrameLayout loadingBarProgressColumn = ViewBindings.findChildViewById(rootView, id);
      if (loadingBarProgressColumn == null) {
        break missingId;
      }

      id = R.id.nextColumn;
      FrameLayout nextColumn = ViewBindings.findChildViewById(rootView, id);
      if (nextColumn == null) {
        break missingId;
      }

      id = R.id.onLineOfflineColumn;
      FrameLayout onLineOfflineColumn = ViewBindings.findChildViewById(rootView, id);
      if (onLineOfflineColumn == null) {
        break missingId;
      }

      id = R.id.pauseColumn;
      FrameLayout pauseColumn = ViewBindings.findChildViewById(rootView, id);
      if (pauseColumn == null) {
        break missingId;
      }

      id = R.id.playColumn;
      FrameLayout playColumn = ViewBindings.findChildViewById(rootView, id);
      if (playColumn == null) {
        break missingId;
      }

      id = R.id.playPauseColumn;
      RelativeLayout playPauseColumn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseColumn == null) {
        break missingId;
      }

      id = R.id.previousColumn;
      FrameLayout previousColumn = ViewBindings.findChildViewById(rootView, id);
      if (previousColumn == null) {
        break missingId;
      }

      id = R.id.replayColumn;
      FrameLayout replayColumn = ViewBindings.findChildViewById(rootView, id);
      if (replayColumn == null) {
        break missingId;
      }

      id = R.id.textTrack;
      FrameLayout textTrack = ViewBindings.findChildViewById(rootView, id);
      if (textTrack == null) {
        break missingId;
      }

      id = R.id.videoSurfaceView;
      FrameLayout videoSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceView == null) {
        break missingId;
      }

      // The cast runs only after all fifteen children are found, so a root of the wrong type fails
      // with a ClassCastException rather than a missing-view message.
      return new PrivobexMainContainerBinding((RelativeLayout) rootView, adPlayColumn, adSurfaceView,
          controllerContainer, dvrPlaybackAvailableColumn, errorMessageColumn,
          loadingBarProgressColumn, nextColumn, onLineOfflineColumn, pauseColumn, playColumn,
          playPauseColumn, previousColumn, replayColumn, textTrack, videoSurfaceView);
    }
    // Turns the id recorded at the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
