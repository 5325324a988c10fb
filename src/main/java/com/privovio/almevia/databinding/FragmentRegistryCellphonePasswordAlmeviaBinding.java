/*
 * Wraps the password-entry screen: two password EditTexts, their hint and error TextViews, a
 * next-step Button and an included toolbar. Callers get a typed reference to each view instead of
 * repeating lookups. An instance is built in one of two ways: inflate creates the tree from
 * R.layout.fragment_registry_cellphone_password_almevia and hands it to bind, or a caller passes
 * an already inflated tree to bind directly. The constructor is private, so bind is the only way
 * to get an instance, and it checks every required view first, so no public field is null once an
 * object exists.
 */
package com.privovio.almevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.almevia.R;

/**
 * Binds fragment_registry_cellphone_password_almevia: the views its screen looks up.
 */
public final class FragmentRegistryCellphonePasswordAlmeviaBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the passed view to ConstraintLayout, so a root of any other
   * type throws ClassCastException before an instance is made.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final TextView passwordAgainErrorInfoTextView;

  @NonNull
  public final TextView passwordAgainInputInfoTextView;

  @NonNull
  public final TextView passwordErrorInfoTextView;

  @NonNull
  public final TextView passwordInputInfoTextView;

  /**
   * Same object as rootView, because bind assigns the cast root to both. A change through either
   * reference affects one view.
   */
  @NonNull
  public final ConstraintLayout registryCellphoneFullConstraintLayout;

  @NonNull
  public final EditText registryPasswordAgainEditText;

  @NonNull
  public final EditText registryPasswordEditText;

  /**
   * Nested binding for the included toolbar layout, built from the view found under
   * toolbar_include rather than kept as a plain View.
   */
  @NonNull
  public final LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude;

  private FragmentRegistryCellphonePasswordAlmeviaBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextStepButton, @NonNull TextView passwordAgainErrorInfoTextView, @NonNull TextView passwordAgainInputInfoTextView, @NonNull TextView passwordErrorInfoTextView, @NonNull TextView passwordInputInfoTextView, @NonNull ConstraintLayout registryCellphoneFullConstraintLayout, @NonNull EditText registryPasswordAgainEditText, @NonNull EditText registryPasswordEditText, @NonNull LayoutCenterTitleToolbarAlmeviaBinding toolbarInclude) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
    this.passwordAgainErrorInfoTextView = passwordAgainErrorInfoTextView;
    this.passwordAgainInputInfoTextView = passwordAgainInputInfoTextView;
    this.passwordErrorInfoTextView = passwordErrorInfoTextView;
    this.passwordInputInfoTextView = passwordInputInfoTextView;
    this.registryCellphoneFullConstraintLayout = registryCellphoneFullConstraintLayout;
    this.registryPasswordAgainEditText = registryPasswordAgainEditText;
    this.registryPasswordEditText = registryPasswordEditText;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistryCellphonePasswordAlmeviaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and nothing is attached,
    // so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistryCellphonePasswordAlmeviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies
    // LayoutParams and inflate returns this layout's own root rather than the parent. The attach
    // happens in addView below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_registry_cellphone_password_almevia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistryCellphonePasswordAlmeviaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and a null result breaks out of this block. The
    // message then names the first view that failed. For example, a missing
    // password_error_info_textView stops the search after three successful lookups, and later
    // views go unchecked.
    missingId: {
      id = R.id.next_step_button;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }
      id = R.id.password_again_error_info_textView;
      TextView passwordAgainErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainErrorInfoTextView == null) {
        break missingId;
      }
      id = R.id.password_again_input_info_textView;
      TextView passwordAgainInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainInputInfoTextView == null) {
        break missingId;
      }
      id = R.id.password_error_info_textView;
      TextView passwordErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorInfoTextView == null) {
        break missingId;
      }
      id = R.id.password_input_info_textView;
      TextView passwordInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputInfoTextView == null) {
        break missingId;
      }
      ConstraintLayout registryCellphoneFullConstraintLayout = (ConstraintLayout) rootView;
      id = R.id.registry_password_again_editText;
      EditText registryPasswordAgainEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryPasswordAgainEditText == null) {
        break missingId;
      }
      id = R.id.registry_password_editText;
      EditText registryPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryPasswordEditText == null) {
        break missingId;
      }
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar's own children are bound by its binding class, and only after the include's
      // root view has been found.
      LayoutCenterTitleToolbarAlmeviaBinding binding_toolbarInclude = LayoutCenterTitleToolbarAlmeviaBinding.bind(toolbarInclude);
      return new FragmentRegistryCellphonePasswordAlmeviaBinding((ConstraintLayout) rootView, nextStepButton, passwordAgainErrorInfoTextView, passwordAgainInputInfoTextView, passwordErrorInfoTextView, passwordInputInfoTextView, registryCellphoneFullConstraintLayout, registryPasswordAgainEditText, registryPasswordEditText, binding_toolbarInclude);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name so the message
    // is readable. An id unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
