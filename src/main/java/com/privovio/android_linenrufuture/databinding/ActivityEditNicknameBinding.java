/*
 * Binds the activity_edit_nickname layout: a root ConstraintLayout holding a back image, a
 * complete text, a nickname text field, a title and a toolbar. inflate inflates the layout and
 * hands its root to bind. bind resolves the five children by ID in declaration order and passes
 * them to the constructor, or stops at the first one that is absent and throws a
 * NullPointerException naming it. The fields are final and set once, so one binding always refers
 * to a single inflated tree.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

/**
 * View binding for R.layout.activity_edit_nickname
 */
public final class ActivityEditNicknameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView templateBackImageView;

  @NonNull
  public final TextView templateCompleteTextView;

  @NonNull
  public final EditText templateNickNameEditText;

  @NonNull
  public final TextView templateTitleTextView;

  /**
   * This is the platform android.widget.Toolbar, not the AppCompat one. The view with the
   * tools_toolbar ID must be of this type, or the lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final Toolbar toolsToolbar;

  public ActivityEditNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView templateBackImageView, @NonNull TextView templateCompleteTextView,
      @NonNull EditText templateNickNameEditText, @NonNull TextView templateTitleTextView,
      @NonNull Toolbar toolsToolbar) {
    this.rootView = rootView;
    this.templateBackImageView = templateBackImageView;
    this.templateCompleteTextView = templateCompleteTextView;
    this.templateNickNameEditText = templateNickNameEditText;
    this.templateTitleTextView = templateTitleTextView;
    this.toolsToolbar = toolsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view to parent, so bind receives the layout root rather
    // than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    int id;
    // If, for example, template_nick_name_editText is missing, the back image and the complete
    // text resolve first. The break then leaves id at that ID, and the message names it.
    missingId: {
      id = R.id.template_back_imageView;
      ImageView templateBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (templateBackImageView == null) {
        break missingId;
      }

      id = R.id.template_complete_textView;
      TextView templateCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (templateCompleteTextView == null) {
        break missingId;
      }

      id = R.id.template_nick_name_editText;
      EditText templateNickNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (templateNickNameEditText == null) {
        break missingId;
      }

      id = R.id.template_title_textView;
      TextView templateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (templateTitleTextView == null) {
        break missingId;
      }

      id = R.id.tools_toolbar;
      Toolbar toolsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolsToolbar == null) {
        break missingId;
      }

      return new ActivityEditNicknameBinding((ConstraintLayout) rootView, templateBackImageView,
          templateCompleteTextView, templateNickNameEditText, templateTitleTextView, toolsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
