/*
 * Wraps alme_via_layout_loading, a FrameLayout root holding one ProgressBar; inflate builds the
 * tree and passes it to bind, which looks up the bar and throws if it is absent. The login and
 * cellphone registry bindings in this package call this bind on their loading_include view, so
 * that included view must itself be a FrameLayout carrying loading_progressBar.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.almevia.R;

/**
 * Binds alme_via_layout_loading: the views its screen looks up.
 */
public final class AlmeViaLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private AlmeViaLayoutLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlmeViaLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlmeViaLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alme_via_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlmeViaLayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      // The root is cast without a check, so binding a view that is not a FrameLayout ends in a
      // ClassCastException rather than the missing-view error.
      return new AlmeViaLayoutLoadingBinding((FrameLayout) rootView, loadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
