/*
 * Wraps fragment_first_use_almevia: bind checks five required children in a fixed order, turns the
 * included sign-in top layout into a nested binding through LayoutSignInTopAlmeviaBinding.bind,
 * and packs everything with the root into one immutable holder. The first missing child stops
 * binding and is reported in a NullPointerException, so later children are not looked up. The root
 * is stored twice, once as rootView and once as firstUseContainerConstraintLayout.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.almevia.R;

/**
 * Binds fragment_first_use_almevia: the views its screen looks up.
 */
public final class FragmentFirstUseAlmeviaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the cast root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout firstUseContainerConstraintLayout;

  @NonNull
  public final Button goToRegistryButton;

  @NonNull
  public final TextView hasAccountInfoTextView;

  @NonNull
  public final ImageView pageCloseImageView;

  /**
   * A nested binding rather than a view; the included layout's children are reached through its
   * fields.
   */
  @NonNull
  public final LayoutSignInTopAlmeviaBinding signInTopInclude;

  @NonNull
  public final View touchView;

  private FragmentFirstUseAlmeviaBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout firstUseContainerConstraintLayout, @NonNull Button goToRegistryButton, @NonNull TextView hasAccountInfoTextView, @NonNull ImageView pageCloseImageView, @NonNull LayoutSignInTopAlmeviaBinding signInTopInclude, @NonNull View touchView) {
    this.rootView = rootView;
    this.firstUseContainerConstraintLayout = firstUseContainerConstraintLayout;
    this.goToRegistryButton = goToRegistryButton;
    this.hasAccountInfoTextView = hasAccountInfoTextView;
    this.pageCloseImageView = pageCloseImageView;
    this.signInTopInclude = signInTopInclude;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstUseAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstUseAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_first_use_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstUseAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast because findChildViewById searches only below the root and would
      // not return it.
      ConstraintLayout firstUseContainerConstraintLayout = (ConstraintLayout) rootView;
      id = R.id.go_to_registry_button;
      Button goToRegistryButton = ViewBindings.findChildViewById(rootView, id);
      if (goToRegistryButton == null) {
        break missingId;
      }
      id = R.id.has_account_info_textView;
      TextView hasAccountInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (hasAccountInfoTextView == null) {
        break missingId;
      }
      id = R.id.page_close_imageView;
      ImageView pageCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseImageView == null) {
        break missingId;
      }
      id = R.id.sign_in_top_include;
      // An include tag's id is applied to the included layout's root, so this lookup returns that
      // root, which is then handed to the nested bind.
      View signInTopInclude = ViewBindings.findChildViewById(rootView, id);
      if (signInTopInclude == null) {
        break missingId;
      }
      // Runs before touch_view is looked up, so any failure inside this call comes ahead of a
      // check for a missing touch_view.
      LayoutSignInTopAlmeviaBinding binding_signInTopInclude = LayoutSignInTopAlmeviaBinding.bind(signInTopInclude);
      id = R.id.touch_view;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }
      return new FragmentFirstUseAlmeviaBinding((ConstraintLayout) rootView, firstUseContainerConstraintLayout, goToRegistryButton, hasAccountInfoTextView, pageCloseImageView, binding_signInTopInclude, touchView);
    }
    // Example: if go_to_registry_button and has_account_info_textView are found but
    // page_close_imageView is not, id still holds the page close id and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
