/*
 * Holds the root ConstraintLayout, an ExoPlayer UI AspectRatioFrameLayout and a PrivobexPlayerView
 * from the community_fragment_privobex_play layout. inflate builds the layout and hands the root
 * to bind, which looks up the two children by id and throws NullPointerException naming the first
 * one missing. A returned binding therefore always has both views set and keeps no other state.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;
import com.privovio.community.page.livestream.privobex.widget.PrivobexPlayerView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * Binding for community_fragment_privobex_play. Both the AspectRatioFrameLayout and the
 * PrivobexPlayerView must exist under a ConstraintLayout root.
 */
public final class CommunityFragmentPrivobexPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout privobexPlayerAspectRatioFrameLayout;

  @NonNull
  public final PrivobexPlayerView privobexPlayerView;

  public CommunityFragmentPrivobexPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioFrameLayout privobexPlayerAspectRatioFrameLayout,
      @NonNull PrivobexPlayerView privobexPlayerView) {
    this.rootView = rootView;
    this.privobexPlayerAspectRatioFrameLayout = privobexPlayerAspectRatioFrameLayout;
    this.privobexPlayerView = privobexPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentPrivobexPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentPrivobexPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the inflated root rather than parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.community_fragment_privobex_play, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentPrivobexPlayBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path below can name the view that failed.
    int id;
    // The frame layout is looked up before the player view, so if both are absent the error names
    // privobex_player_aspectRatioFrameLayout.
    missingId: {
      id = R.id.privobex_player_aspectRatioFrameLayout;
      AspectRatioFrameLayout privobexPlayerAspectRatioFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (privobexPlayerAspectRatioFrameLayout == null) {
        break missingId;
      }

      id = R.id.privobex_playerView;
      // A view with this id that is not a PrivobexPlayerView fails at this assignment with
      // ClassCastException, not with the missing-view message.
      PrivobexPlayerView privobexPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (privobexPlayerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new CommunityFragmentPrivobexPlayBinding((ConstraintLayout) rootView,
          privobexPlayerAspectRatioFrameLayout, privobexPlayerView);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
