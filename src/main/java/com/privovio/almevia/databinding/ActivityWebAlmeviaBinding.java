/*
 * Wraps the activity_web_almevia view tree: inflate builds the tree and hands it to bind, which
 * finds the one required child, a FragmentContainerView, and stores it with the root in an
 * immutable instance. Both inflate overloads end in bind, so a tree built some other way can also
 * be wrapped by calling bind on its root.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.almevia.R;

/**
 * Binds activity_web_almevia: the views its screen looks up.
 */
public final class ActivityWebAlmeviaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerFragmentContainerView;

  private ActivityWebAlmeviaBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView containerFragmentContainerView) {
    this.rootView = rootView;
    this.containerFragmentContainerView = containerFragmentContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated root rather than parent, while parent
    // still supplies layout params; attaching is done by hand below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_fragmentContainerView;
      FragmentContainerView containerFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      // A null result leaves the block with id still set, and the exception below names that id.
      if (containerFragmentContainerView == null) {
        break missingId;
      }
      return new ActivityWebAlmeviaBinding((ConstraintLayout) rootView, containerFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
