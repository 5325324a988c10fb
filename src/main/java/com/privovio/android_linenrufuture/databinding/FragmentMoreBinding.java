/*
 * Wraps the fragment_more layout in an object whose final fields point straight at its views, so
 * callers don't look views up by id themselves. Both inflate methods end in bind, and callers
 * holding an already inflated root can call bind directly. bind looks up twenty child views by id,
 * stopping at the first one that is absent, and passes them with the root, cast to
 * ConstraintLayout, to the constructor. A binding returned by bind therefore holds every view, and
 * a missing one surfaces at once as a NullPointerException naming its resource id.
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

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind gets it by casting the view it was handed, so it is
   * that same object, not a copy or a lookup result.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final TextView cmLogo;

  @NonNull
  public final TextView copyRightPolicyTetView;

  @NonNull
  public final RecyclerView moreMainListRecyclerView;

  /**
   * A ConstraintLayout found under the root by id, separate from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout moreTitleLayout;

  @NonNull
  public final TextView privacyTermTextView;

  @NonNull
  public final TextView serviceTermTextView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView titleMoreTextView;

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
  public final ImageView userHeadImageView;

  @NonNull
  public final TextView userNicknameContentTextView;

  @NonNull
  public final TextView userNicknameTitleTextView;

  @NonNull
  public final ImageButton userProfileImageButton;

  @NonNull
  public final AppCompatButton userUpgradeAuthButton;

  /**
   * Stores the views exactly as given and checks none of them; only bind checks each for null
   * before calling this, so code that builds a binding directly must supply valid views itself.
   */
  public FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersionTextView,
      @NonNull TextView cmLogo, @NonNull TextView copyRightPolicyTetView,
      @NonNull RecyclerView moreMainListRecyclerView, @NonNull ConstraintLayout moreTitleLayout,
      @NonNull TextView privacyTermTextView, @NonNull TextView serviceTermTextView,
      @NonNull TextView textView4, @NonNull TextView titleMoreTextView,
      @NonNull TextView userAccountContentTextView, @NonNull TextView userAccountTitleTextView,
      @NonNull TextView userAuthExpiredDateContentTextView,
      @NonNull TextView userAuthExpiredDateTitleTextView,
      @NonNull TextView userAuthTypeContentTextView, @NonNull TextView userAuthTypeTitleTextView,
      @NonNull ImageView userHeadImageView, @NonNull TextView userNicknameContentTextView,
      @NonNull TextView userNicknameTitleTextView, @NonNull ImageButton userProfileImageButton,
      @NonNull AppCompatButton userUpgradeAuthButton) {
    this.rootView = rootView;
    this.appVersionTextView = appVersionTextView;
    this.cmLogo = cmLogo;
    this.copyRightPolicyTetView = copyRightPolicyTetView;
    this.moreMainListRecyclerView = moreMainListRecyclerView;
    this.moreTitleLayout = moreTitleLayout;
    this.privacyTermTextView = privacyTermTextView;
    this.serviceTermTextView = serviceTermTextView;
    this.textView4 = textView4;
    this.titleMoreTextView = titleMoreTextView;
    this.userAccountContentTextView = userAccountContentTextView;
    this.userAccountTitleTextView = userAccountTitleTextView;
    this.userAuthExpiredDateContentTextView = userAuthExpiredDateContentTextView;
    this.userAuthExpiredDateTitleTextView = userAuthExpiredDateTitleTextView;
    this.userAuthTypeContentTextView = userAuthTypeContentTextView;
    this.userAuthTypeTitleTextView = userAuthTypeTitleTextView;
    this.userHeadImageView = userHeadImageView;
    this.userNicknameContentTextView = userNicknameContentTextView;
    this.userNicknameTitleTextView = userNicknameTitleTextView;
    this.userProfileImageButton = userProfileImageButton;
    this.userUpgradeAuthButton = userUpgradeAuthButton;
  }

  /**
   * The return type is narrowed from the View declared by ViewBinding to ConstraintLayout, so
   * callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add it to a hierarchy on its own.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // Attaching happens by hand after inflation. parent is dereferenced here, so it must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all twenty ids below; the lookups search
   * under it, and the cast at the end requires its type.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; control
    // can leave the block without a break only through the return at its end.
    missingId: {
      id = R.id.app_version_textView;
      // Only null is checked here: the local's type comes from the generic return of
      // findChildViewById, so a view that has this id but a different class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null, so only one missing view is
      // ever reported; if cm_logo and textView4 were both absent, the error would name cm_logo
      // alone.
      id = R.id.cm_logo;
      TextView cmLogo = ViewBindings.findChildViewById(rootView, id);
      if (cmLogo == null) {
        break missingId;
      }

      id = R.id.copy_right_policy_tetView;
      TextView copyRightPolicyTetView = ViewBindings.findChildViewById(rootView, id);
      if (copyRightPolicyTetView == null) {
        break missingId;
      }

      id = R.id.more_main_list_recyclerView;
      RecyclerView moreMainListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreMainListRecyclerView == null) {
        break missingId;
      }

      id = R.id.more_title_layout;
      ConstraintLayout moreTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreTitleLayout == null) {
        break missingId;
      }

      id = R.id.privacy_term_textView;
      TextView privacyTermTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTermTextView == null) {
        break missingId;
      }

      id = R.id.service_term_textView;
      TextView serviceTermTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceTermTextView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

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

      id = R.id.user_nickname_title_textView;
      TextView userNicknameTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameTitleTextView == null) {
        break missingId;
      }

      id = R.id.user_profile_imageButton;
      ImageButton userProfileImageButton = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImageButton == null) {
        break missingId;
      }

      id = R.id.user_upgrade_auth_button;
      AppCompatButton userUpgradeAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (userUpgradeAuthButton == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null. The cast comes last, so a root of
      // the wrong type throws ClassCastException even though every child view was found.
      return new FragmentMoreBinding((ConstraintLayout) rootView, appVersionTextView, cmLogo,
          copyRightPolicyTetView, moreMainListRecyclerView, moreTitleLayout, privacyTermTextView,
          serviceTermTextView, textView4, titleMoreTextView, userAccountContentTextView,
          userAccountTitleTextView, userAuthExpiredDateContentTextView,
          userAuthExpiredDateTitleTextView, userAuthTypeContentTextView, userAuthTypeTitleTextView,
          userHeadImageView, userNicknameContentTextView, userNicknameTitleTextView,
          userProfileImageButton, userUpgradeAuthButton);
    }
    // id still holds the id of the lookup that broke out, and getResourceName turns it into a
    // package:type/entry name, for example one ending in id/cm_logo. The String may share the
    // label's name because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
