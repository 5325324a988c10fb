/*
 * Binds the live-stream post layout, giving direct field access to its preview image and mask, its
 * status, title, time, online-count and count-down views. inflate builds the tree from the layout
 * resource and passes the root to bind. bind looks up fourteen children in a fixed order and hands
 * them to the constructor, which only stores them. If any lookup returns null, bind throws a
 * NullPointerException carrying the resource name of that first missing id, so any change to the
 * layout's ids must be matched here. The root itself must be a ConstraintLayout, because bind
 * casts it.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

public final class CommunityLayoutLiveStreamPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing; only its position matters, as an anchor for constraints in the
   * layout.
   */
  @NonNull
  public final Guideline liveSteamOnlineCountInfoStartGuideline;

  /**
   * Found by id under the root, so unlike rootView it is a child container that the lookup in bind
   * has to locate.
   */
  @NonNull
  public final ConstraintLayout liveStreamCountDownContraintLayout;

  @NonNull
  public final ImageView liveStreamCountDownIconImageView;

  @NonNull
  public final TextView liveStreamCountDownTimeTextView;

  @NonNull
  public final TextView liveStreamCountDownTitleTextView;

  @NonNull
  public final TextView liveStreamOnlineCountInfoTextView;

  @NonNull
  public final TextView liveStreamOnlineCountTextView;

  @NonNull
  public final ImageView liveStreamPreviewImageView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View liveStreamPreviewMaskView;

  @NonNull
  public final TextView liveStreamStatusTextView;

  @NonNull
  public final TextView liveStreamTimeInfoTextView;

  @NonNull
  public final TextView liveStreamTimeTextView;

  @NonNull
  public final TextView liveStreamTitleTextView;

  @NonNull
  public final ImageView liveStreamVipOnlyImageView;

  /**
   * Parameters must keep the same order bind passes them in; several share the type TextView, so
   * swapping two of them would still compile but would bind the wrong views to the fields.
   */
  public CommunityLayoutLiveStreamPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline liveSteamOnlineCountInfoStartGuideline,
      @NonNull ConstraintLayout liveStreamCountDownContraintLayout,
      @NonNull ImageView liveStreamCountDownIconImageView,
      @NonNull TextView liveStreamCountDownTimeTextView,
      @NonNull TextView liveStreamCountDownTitleTextView,
      @NonNull TextView liveStreamOnlineCountInfoTextView,
      @NonNull TextView liveStreamOnlineCountTextView, @NonNull ImageView liveStreamPreviewImageView,
      @NonNull View liveStreamPreviewMaskView, @NonNull TextView liveStreamStatusTextView,
      @NonNull TextView liveStreamTimeInfoTextView, @NonNull TextView liveStreamTimeTextView,
      @NonNull TextView liveStreamTitleTextView, @NonNull ImageView liveStreamVipOnlyImageView) {
    this.rootView = rootView;
    this.liveSteamOnlineCountInfoStartGuideline = liveSteamOnlineCountInfoStartGuideline;
    this.liveStreamCountDownContraintLayout = liveStreamCountDownContraintLayout;
    this.liveStreamCountDownIconImageView = liveStreamCountDownIconImageView;
    this.liveStreamCountDownTimeTextView = liveStreamCountDownTimeTextView;
    this.liveStreamCountDownTitleTextView = liveStreamCountDownTitleTextView;
    this.liveStreamOnlineCountInfoTextView = liveStreamOnlineCountInfoTextView;
    this.liveStreamOnlineCountTextView = liveStreamOnlineCountTextView;
    this.liveStreamPreviewImageView = liveStreamPreviewImageView;
    this.liveStreamPreviewMaskView = liveStreamPreviewMaskView;
    this.liveStreamStatusTextView = liveStreamStatusTextView;
    this.liveStreamTimeInfoTextView = liveStreamTimeInfoTextView;
    this.liveStreamTimeTextView = liveStreamTimeTextView;
    this.liveStreamTitleTextView = liveStreamTitleTextView;
    this.liveStreamVipOnlyImageView = liveStreamVipOnlyImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutLiveStreamPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutLiveStreamPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, the root is added by addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.community_layout_live_stream_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutLiveStreamPostBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    // Example: a layout that renames live_stream_status_textView passes the first nine lookups,
    // and id then holds the status id when findChildViewById returns null, so the message names
    // that view.
    missingId: {
      id = R.id.live_steam_online_count_info_start_guideline;
      Guideline liveSteamOnlineCountInfoStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (liveSteamOnlineCountInfoStartGuideline == null) {
        break missingId;
      }

      id = R.id.live_stream_count_down_contraintLayout;
      // The generic result is cast to ConstraintLayout on assignment, so a view of another type
      // carrying this id throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout liveStreamCountDownContraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamCountDownContraintLayout == null) {
        break missingId;
      }

      id = R.id.live_stream_count_down_icon_imageView;
      ImageView liveStreamCountDownIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamCountDownIconImageView == null) {
        break missingId;
      }

      id = R.id.live_stream_count_down_time_textView;
      TextView liveStreamCountDownTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamCountDownTimeTextView == null) {
        break missingId;
      }

      id = R.id.live_stream_count_down_title_textView;
      TextView liveStreamCountDownTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamCountDownTitleTextView == null) {
        break missingId;
      }

      id = R.id.live_stream_online_count_info_textView;
      TextView liveStreamOnlineCountInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamOnlineCountInfoTextView == null) {
        break missingId;
      }

      id = R.id.live_stream_online_count_textView;
      TextView liveStreamOnlineCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamOnlineCountTextView == null) {
        break missingId;
      }

      id = R.id.live_stream_preview_imageView;
      ImageView liveStreamPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamPreviewImageView == null) {
        break missingId;
      }

      id = R.id.live_stream_preview_mask_view;
      View liveStreamPreviewMaskView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamPreviewMaskView == null) {
        break missingId;
      }

      id = R.id.live_stream_status_textView;
      TextView liveStreamStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamStatusTextView == null) {
        break missingId;
      }

      id = R.id.live_stream_time_info_textView;
      TextView liveStreamTimeInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamTimeInfoTextView == null) {
        break missingId;
      }

      id = R.id.live_stream_time_textView;
      TextView liveStreamTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamTimeTextView == null) {
        break missingId;
      }

      id = R.id.live_stream_title_textView;
      TextView liveStreamTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamTitleTextView == null) {
        break missingId;
      }

      id = R.id.live_stream_vip_only_imageView;
      ImageView liveStreamVipOnlyImageView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamVipOnlyImageView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new CommunityLayoutLiveStreamPostBinding((ConstraintLayout) rootView,
          liveSteamOnlineCountInfoStartGuideline, liveStreamCountDownContraintLayout,
          liveStreamCountDownIconImageView, liveStreamCountDownTimeTextView,
          liveStreamCountDownTitleTextView, liveStreamOnlineCountInfoTextView,
          liveStreamOnlineCountTextView, liveStreamPreviewImageView, liveStreamPreviewMaskView,
          liveStreamStatusTextView, liveStreamTimeInfoTextView, liveStreamTimeTextView,
          liveStreamTitleTextView, liveStreamVipOnlyImageView);
    }
    // id still holds the value set just before the failing lookup, so getResourceName reports the
    // view that was missing and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
