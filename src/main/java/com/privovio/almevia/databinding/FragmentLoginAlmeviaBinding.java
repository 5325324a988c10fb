/*
 * Wraps fragment_login_almevia: inflate builds the tree and passes it to bind, which looks up
 * twenty-one required children in a fixed order, takes the root itself by cast as
 * loginPageContainerConstrainLayout, and turns two include tags into nested bindings,
 * LayoutLoginTopCustomviewAlmeviaBinding and AlmeViaLayoutLoadingBinding. The first missing child
 * stops binding, and its resource name is thrown in a NullPointerException; later children are not
 * looked up. On success every reference lands in one immutable instance, with the root kept both
 * as rootView and as loginPageContainerConstrainLayout.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.almevia.R;
import com.privovio.captcha.CaptchaView;

/**
 * Binds fragment_login_almevia: the views its screen looks up.
 */
public final class FragmentLoginAlmeviaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountEditText;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references in one
   * call; the captcha fields below stay individually reachable too.
   */
  @NonNull
  public final Group captchaGroup;

  @NonNull
  public final EditText captchaInputEditText;

  @NonNull
  public final ImageButton captchaReloadImageButton;

  /**
   * A CaptchaView from com.privovio.captcha; bind only finds and stores it and sets nothing on it.
   */
  @NonNull
  public final CaptchaView captchaView;

  /**
   * Nested binding built from the custom_top_layout_include view; its children are reached through
   * its fields.
   */
  @NonNull
  public final LayoutLoginTopCustomviewAlmeviaBinding customTopLayoutInclude;

  /**
   * A ConstraintLayout found as a child, unlike loginPageContainerConstrainLayout, which is the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout fbSignInConstraintLayout;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final ConstraintLayout googleSignInConstraintLayout;

  /**
   * Nested binding for the included loading layout, whose root must be a FrameLayout holding
   * loading_progressBar, as AlmeViaLayoutLoadingBinding.bind requires.
   */
  @NonNull
  public final AlmeViaLayoutLoadingBinding loadingInclude;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final View loginMethodDividerLeftView;

  /**
   * Typed as View, not TextView, so calling TextView methods on it needs a cast.
   */
  @NonNull
  public final View loginMethodDividerRightTextView;

  @NonNull
  public final TextView loginMethodDividerTextView;

  /**
   * Held as a plain View, so only View methods such as visibility and click listeners apply
   * without a cast.
   */
  @NonNull
  public final View loginOperationAreaView;

  /**
   * The same object as rootView, taken in bind by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout loginPageContainerConstrainLayout;

  @NonNull
  public final ImageView pageCloseImageView;

  @NonNull
  public final View pageCloseTouchView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView registryTextView;

  @NonNull
  public final TextView rememberPasswordInfoTextView;

  /**
   * An AppCompat SwitchCompat; isChecked and setChecked come from its CompoundButton base.
   */
  @NonNull
  public final SwitchCompat rememberPasswordSwitch;

  private FragmentLoginAlmeviaBinding(@NonNull ConstraintLayout rootView, @NonNull EditText accountEditText, @NonNull Group captchaGroup, @NonNull EditText captchaInputEditText, @NonNull ImageButton captchaReloadImageButton, @NonNull CaptchaView captchaView, @NonNull LayoutLoginTopCustomviewAlmeviaBinding customTopLayoutInclude, @NonNull ConstraintLayout fbSignInConstraintLayout, @NonNull TextView forgotPasswordTextView, @NonNull ConstraintLayout googleSignInConstraintLayout, @NonNull AlmeViaLayoutLoadingBinding loadingInclude, @NonNull Button loginButton, @NonNull View loginMethodDividerLeftView, @NonNull View loginMethodDividerRightTextView, @NonNull TextView loginMethodDividerTextView, @NonNull View loginOperationAreaView, @NonNull ConstraintLayout loginPageContainerConstrainLayout, @NonNull ImageView pageCloseImageView, @NonNull View pageCloseTouchView, @NonNull EditText passwordEditText, @NonNull TextView registryTextView, @NonNull TextView rememberPasswordInfoTextView, @NonNull SwitchCompat rememberPasswordSwitch) {
    this.rootView = rootView;
    this.accountEditText = accountEditText;
    this.captchaGroup = captchaGroup;
    this.captchaInputEditText = captchaInputEditText;
    this.captchaReloadImageButton = captchaReloadImageButton;
    this.captchaView = captchaView;
    this.customTopLayoutInclude = customTopLayoutInclude;
    this.fbSignInConstraintLayout = fbSignInConstraintLayout;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.googleSignInConstraintLayout = googleSignInConstraintLayout;
    this.loadingInclude = loadingInclude;
    this.loginButton = loginButton;
    this.loginMethodDividerLeftView = loginMethodDividerLeftView;
    this.loginMethodDividerRightTextView = loginMethodDividerRightTextView;
    this.loginMethodDividerTextView = loginMethodDividerTextView;
    this.loginOperationAreaView = loginOperationAreaView;
    this.loginPageContainerConstrainLayout = loginPageContainerConstrainLayout;
    this.pageCloseImageView = pageCloseImageView;
    this.pageCloseTouchView = pageCloseTouchView;
    this.passwordEditText = passwordEditText;
    this.registryTextView = registryTextView;
    this.rememberPasswordInfoTextView = rememberPasswordInfoTextView;
    this.rememberPasswordSwitch = rememberPasswordSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attach false, inflate returns the inflated root
    // instead of parent, and addView below attaches it when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it searched for, so
    // control skips the return and reaches the throw with the right name.
    missingId: {
      id = R.id.account_editText;
      EditText accountEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }
      id = R.id.captcha_group;
      Group captchaGroup = ViewBindings.findChildViewById(rootView, id);
      if (captchaGroup == null) {
        break missingId;
      }
      id = R.id.captcha_inputEditText;
      EditText captchaInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (captchaInputEditText == null) {
        break missingId;
      }
      id = R.id.captcha_reload_imageButton;
      ImageButton captchaReloadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (captchaReloadImageButton == null) {
        break missingId;
      }
      id = R.id.captcha_view;
      // A child with the captcha_view id that is not a CaptchaView fails with a ClassCastException
      // at this assignment rather than with the missing-view error.
      CaptchaView captchaView = ViewBindings.findChildViewById(rootView, id);
      if (captchaView == null) {
        break missingId;
      }
      id = R.id.custom_top_layout_include;
      View customTopLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (customTopLayoutInclude == null) {
        break missingId;
      }
      // Runs as soon as the include is found, before the remaining lookups, so any exception from
      // it comes ahead of a check on fb_sign_in_constraintLayout or later ids.
      LayoutLoginTopCustomviewAlmeviaBinding binding_customTopLayoutInclude = LayoutLoginTopCustomviewAlmeviaBinding.bind(customTopLayoutInclude);
      id = R.id.fb_sign_in_constraintLayout;
      ConstraintLayout fbSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbSignInConstraintLayout == null) {
        break missingId;
      }
      id = R.id.forgot_password_textView;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }
      id = R.id.google_sign_in_constraintLayout;
      ConstraintLayout googleSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInConstraintLayout == null) {
        break missingId;
      }
      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Same pattern for the loading include: the view found under loading_include is its
      // FrameLayout root, handed straight to the nested bind.
      AlmeViaLayoutLoadingBinding binding_loadingInclude = AlmeViaLayoutLoadingBinding.bind(loadingInclude);
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      id = R.id.login_method_divider_left_view;
      View loginMethodDividerLeftView = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodDividerLeftView == null) {
        break missingId;
      }
      id = R.id.login_method_divider_right_textView;
      View loginMethodDividerRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodDividerRightTextView == null) {
        break missingId;
      }
      id = R.id.login_method_divider_textView;
      TextView loginMethodDividerTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodDividerTextView == null) {
        break missingId;
      }
      id = R.id.login_operation_area_view;
      View loginOperationAreaView = ViewBindings.findChildViewById(rootView, id);
      if (loginOperationAreaView == null) {
        break missingId;
      }
      // Cannot fail, since findChildViewById searches only below the root and the root is taken by
      // cast instead.
      ConstraintLayout loginPageContainerConstrainLayout = (ConstraintLayout) rootView;
      id = R.id.page_close_imageView;
      ImageView pageCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseImageView == null) {
        break missingId;
      }
      id = R.id.page_close_touchView;
      View pageCloseTouchView = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseTouchView == null) {
        break missingId;
      }
      id = R.id.password_editText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }
      id = R.id.registry_textView;
      TextView registryTextView = ViewBindings.findChildViewById(rootView, id);
      if (registryTextView == null) {
        break missingId;
      }
      id = R.id.remember_password_info_textView;
      TextView rememberPasswordInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (rememberPasswordInfoTextView == null) {
        break missingId;
      }
      id = R.id.remember_password_switch;
      SwitchCompat rememberPasswordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rememberPasswordSwitch == null) {
        break missingId;
      }
      // Arguments must follow the constructor's parameter order exactly;
      // loginMethodDividerLeftView and loginMethodDividerRightTextView share the View type, so
      // swapping them would still compile.
      return new FragmentLoginAlmeviaBinding((ConstraintLayout) rootView, accountEditText, captchaGroup, captchaInputEditText, captchaReloadImageButton, captchaView, binding_customTopLayoutInclude, fbSignInConstraintLayout, forgotPasswordTextView, googleSignInConstraintLayout, binding_loadingInclude, loginButton, loginMethodDividerLeftView, loginMethodDividerRightTextView, loginMethodDividerTextView, loginOperationAreaView, loginPageContainerConstrainLayout, pageCloseImageView, pageCloseTouchView, passwordEditText, registryTextView, rememberPasswordInfoTextView, rememberPasswordSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with every view present up to password_editText and that one missing, id holds the
    // password_editText id and the message ends with its package:type/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
