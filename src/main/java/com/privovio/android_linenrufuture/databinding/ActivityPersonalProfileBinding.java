/*
 * Wraps the activity_personal_profile layout and exposes its root plus sixteen child views as
 * final fields: a RecyclerView, an AppCompatButton, an ImageButton, three ImageViews, nine
 * TextViews and a nested ConstraintLayout. Inflation always ends in bind, which checks the sixteen
 * child ids one after another and throws on the first missing one, naming it by resource name. The
 * root itself needs no lookup; it is the inflated view cast to ConstraintLayout. Instances share
 * nothing, and their fields never change once set.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class ActivityPersonalProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The RecyclerView is only referenced here; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView extendMenuRecyclerView;

  /**
   * This field is typed as AppCompatButton, so the element under logout_button has to be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final ConstraintLayout moreTitleLayout;

  @NonNull
  public final ImageView previousArrowImageView;

  @NonNull
  public final TextView titleMoreTextView;

  /**
   * The account, auth expired date, auth type and nickname entries each come as a title and
   * content TextView pair. Each half of a pair is an independent field with its own id.
   */
  @NonNull
  public final TextView userAccountContentTextView;

  @NonNull
  public final TextView userAccountTitleTextView;

  @NonNull
  public final TextView userAuthExpiredDateContentTextView;

  @NonNull
  public final TextView userAuthExpiredDateTitleTextView;

  @NonNull
  public final TextView userAuthTypeContentTextView;

  @NonNull
  public final TextView userAuthTypeTitleTextView;

  @NonNull
  public final ImageButton userChangeHeadPhotoImageButton;

  @NonNull
  public final ImageView userHeadImageView;

  @NonNull
  public final TextView userNicknameContentTextView;

  @NonNull
  public final ImageView userNicknameEditImageView;

  @NonNull
  public final TextView userNicknameTitleTextView;

  public ActivityPersonalProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView extendMenuRecyclerView, @NonNull AppCompatButton logoutButton,
      @NonNull ConstraintLayout moreTitleLayout, @NonNull ImageView previousArrowImageView,
      @NonNull TextView titleMoreTextView, @NonNull TextView userAccountContentTextView,
      @NonNull TextView userAccountTitleTextView,
      @NonNull TextView userAuthExpiredDateContentTextView,
      @NonNull TextView userAuthExpiredDateTitleTextView,
      @NonNull TextView userAuthTypeContentTextView, @NonNull TextView userAuthTypeTitleTextView,
      @NonNull ImageButton userChangeHeadPhotoImageButton, @NonNull ImageView userHeadImageView,
      @NonNull TextView userNicknameContentTextView, @NonNull ImageView userNicknameEditImageView,
      @NonNull TextView userNicknameTitleTextView) {
    // The constructor only copies references and performs no lookups or checks. A binding built
    // directly from it is only as consistent as the views passed in.
    this.rootView = rootView;
    this.extendMenuRecyclerView = extendMenuRecyclerView;
    this.logoutButton = logoutButton;
    this.moreTitleLayout = moreTitleLayout;
    this.previousArrowImageView = previousArrowImageView;
    this.titleMoreTextView = titleMoreTextView;
    this.userAccountContentTextView = userAccountContentTextView;
    this.userAccountTitleTextView = userAccountTitleTextView;
    this.userAuthExpiredDateContentTextView = userAuthExpiredDateContentTextView;
    this.userAuthExpiredDateTitleTextView = userAuthExpiredDateTitleTextView;
    this.userAuthTypeContentTextView = userAuthTypeContentTextView;
    this.userAuthTypeTitleTextView = userAuthTypeTitleTextView;
    this.userChangeHeadPhotoImageButton = userChangeHeadPhotoImageButton;
    this.userHeadImageView = userHeadImageView;
    this.userNicknameContentTextView = userNicknameContentTextView;
    this.userNicknameEditImageView = userNicknameEditImageView;
    this.userNicknameTitleTextView = userNicknameTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call, the view to place into a hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityPersonalProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the profile layout's root. Attaching, when
    // requested, is left to addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_personal_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is generic. A view found under an id but of a class other than the local
    // variable's type fails with ClassCastException at that assignment rather than yielding null.
    missingId: {
      id = R.id.extend_menu_recyclerView;
      RecyclerView extendMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (extendMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.logout_button;
      AppCompatButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.more_title_layout;
      ConstraintLayout moreTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreTitleLayout == null) {
        break missingId;
      }

      id = R.id.previous_arrow_imageView;
      ImageView previousArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (previousArrowImageView == null) {
        break missingId;
      }

      // Order matters only for reporting: if title_more_textView and user_head_imageView are both
      // absent, the exception names title_more_textView because its lookup runs first.
      id = R.id.title_more_textView;
      TextView titleMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleMoreTextView == null) {
        break missingId;
      }

      id = R.id.user_account_content_textView;
      TextView userAccountContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAccountContentTextView == null) {
        break missingId;
      }

      id = R.id.user_account_title_textView;
      TextView userAccountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAccountTitleTextView == null) {
        break missingId;
      }

      id = R.id.user_auth_expired_date_content_textView;
      TextView userAuthExpiredDateContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAuthExpiredDateContentTextView == null) {
        break missingId;
      }

      id = R.id.user_auth_expired_date_title_textView;
      TextView userAuthExpiredDateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAuthExpiredDateTitleTextView == null) {
        break missingId;
      }

      id = R.id.user_auth_type_content_textView;
      TextView userAuthTypeContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAuthTypeContentTextView == null) {
        break missingId;
      }

      id = R.id.user_auth_type_title_textView;
      TextView userAuthTypeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAuthTypeTitleTextView == null) {
        break missingId;
      }

      id = R.id.user_change_head_photo_imageButton;
      ImageButton userChangeHeadPhotoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (userChangeHeadPhotoImageButton == null) {
        break missingId;
      }

      id = R.id.user_head_imageView;
      ImageView userHeadImageView = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImageView == null) {
        break missingId;
      }

      id = R.id.user_nickname_content_textView;
      TextView userNicknameContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameContentTextView == null) {
        break missingId;
      }

      id = R.id.user_nickname_edit_imageView;
      ImageView userNicknameEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameEditImageView == null) {
        break missingId;
      }

      id = R.id.user_nickname_title_textView;
      TextView userNicknameTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameTitleTextView == null) {
        break missingId;
      }

      // All sixteen children are now non-null, matching the @NonNull fields; the root must still
      // be a ConstraintLayout for the cast to pass.
      return new ActivityPersonalProfileBinding((ConstraintLayout) rootView, extendMenuRecyclerView,
          logoutButton, moreTitleLayout, previousArrowImageView, titleMoreTextView,
          userAccountContentTextView, userAccountTitleTextView, userAuthExpiredDateContentTextView,
          userAuthExpiredDateTitleTextView, userAuthTypeContentTextView,
          userAuthTypeTitleTextView, userChangeHeadPhotoImageButton, userHeadImageView,
          userNicknameContentTextView, userNicknameEditImageView, userNicknameTitleTextView);
    }
    // Example: a layout lacking only user_nickname_title_textView passes fifteen checks, breaks at
    // the last one, and throws with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
