/*
 * Binds the community_layout_view_exo_player layout, whose root is itself an ExoPlayer PlayerView,
 * so the binding holds only that root and looks up no children.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.community.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class CommunityLayoutViewExoPlayerBinding implements ViewBinding {
  @NonNull
  public final PlayerView rootView;

  public CommunityLayoutViewExoPlayerBinding(@NonNull PlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutViewExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutViewExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the addView below attaches only when asked, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.community_layout_view_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutViewExoPlayerBinding bind(@NonNull View rootView) {
    // With no children to look up, this check and the PlayerView cast are all bind does; a root of
    // another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommunityLayoutViewExoPlayerBinding((PlayerView) rootView);
  }
}
