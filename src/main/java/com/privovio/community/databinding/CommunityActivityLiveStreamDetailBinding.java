/*
 * View binding for the live stream detail screen. Its ConstraintLayout root holds a toolbar, a
 * player FrameLayout, a content RecyclerView and an online count area. It also holds a bottom bar
 * with a text input, a sticker toggle and sticker list, and photo and send buttons. Both inflate
 * overloads end in bind(), which looks up fourteen child views in a fixed order and throws a
 * NullPointerException naming the first one missing. The root is exposed twice, as rootView and as
 * rootConstrainLayout, which hold the same object.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

/**
 * Class yields an instance of community_activity_live_stream_detail based on its root view.
 */
public final class CommunityActivityLiveStreamDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final ConstraintLayout bottomBarConstrainLayout;

    @NonNull
    public final RecyclerView contentRecyclerView;

    @NonNull
    public final FrameLayout liveStreamPlayerFrameLayout;

    @NonNull
    public final EditText messageEditText;

    @NonNull
    public final TextView onlineCountTextView;

    /**
     * Typed as a plain View, so a view of any class with this id satisfies the lookup; callers get
     * only View methods without a cast.
     */
    @NonNull
    public final View onlineCountView;

    @NonNull
    public final ImageView photoImageView;

    @NonNull
    public final ImageView replySendImageView;

    /**
     * Same object as rootView, assigned in bind() from the root rather than found by id.
     */
    @NonNull
    public final ConstraintLayout rootConstrainLayout;

    @NonNull
    public final FrameLayout stickerListFrameLayout;

    @NonNull
    public final ToggleButton stickerToggleButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout toolbarConstraintLayout;

    @NonNull
    public final TextView toolbarTitleTextView;

    /**
     * Parameter order matches the call in bind(), so adding a view means changing both in step.
     */
    public CommunityActivityLiveStreamDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backImageView, @NonNull ConstraintLayout bottomBarConstrainLayout,
            @NonNull RecyclerView contentRecyclerView,
            @NonNull FrameLayout liveStreamPlayerFrameLayout, @NonNull EditText messageEditText,
            @NonNull TextView onlineCountTextView, @NonNull View onlineCountView,
            @NonNull ImageView photoImageView, @NonNull ImageView replySendImageView,
            @NonNull ConstraintLayout rootConstrainLayout,
            @NonNull FrameLayout stickerListFrameLayout, @NonNull ToggleButton stickerToggleButton,
            @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarConstraintLayout,
            @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.bottomBarConstrainLayout = bottomBarConstrainLayout;
        this.contentRecyclerView = contentRecyclerView;
        this.liveStreamPlayerFrameLayout = liveStreamPlayerFrameLayout;
        this.messageEditText = messageEditText;
        this.onlineCountTextView = onlineCountTextView;
        this.onlineCountView = onlineCountView;
        this.photoImageView = photoImageView;
        this.replySendImageView = replySendImageView;
        this.rootConstrainLayout = rootConstrainLayout;
        this.stickerListFrameLayout = stickerListFrameLayout;
        this.stickerToggleButton = stickerToggleButton;
        this.toolbar = toolbar;
        this.toolbarConstraintLayout = toolbarConstraintLayout;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityActivityLiveStreamDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityActivityLiveStreamDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with parent only for layout params and attaches by hand; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.community_activity_live_stream_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityActivityLiveStreamDetailBinding bind(
            @NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks here with id naming that view, skipping all
        // later lookups.
        missingId: {
            // Each id is stored before its lookup so a break leaves the failing id in place.
            // Lookups run in this order, so with two views missing only the earlier one is
            // reported, for example back_imageView before toolbar.
            id = R.id.back_imageView;
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.bottom_bar_constrainLayout;
            ConstraintLayout bottomBarConstrainLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarConstrainLayout == null) {
                break missingId;
            }

            id = R.id.content_recyclerView;
            // findChildViewById looks only in the root's descendants, so a match on the root
            // itself would not count.
            RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (contentRecyclerView == null) {
                break missingId;
            }

            id = R.id.live_stream_player_frameLayout;
            FrameLayout liveStreamPlayerFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveStreamPlayerFrameLayout == null) {
                break missingId;
            }

            id = R.id.message_editText;
            EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
            if (messageEditText == null) {
                break missingId;
            }

            id = R.id.online_count_textView;
            TextView onlineCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (onlineCountTextView == null) {
                break missingId;
            }

            id = R.id.online_count_view;
            View onlineCountView = ViewBindings.findChildViewById(rootView, id);
            if (onlineCountView == null) {
                break missingId;
            }

            id = R.id.photo_imageView;
            ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
            if (photoImageView == null) {
                break missingId;
            }

            id = R.id.reply_send_imageView;
            ImageView replySendImageView = ViewBindings.findChildViewById(rootView, id);
            if (replySendImageView == null) {
                break missingId;
            }

            // No lookup happens here because the root is cast directly, so id is not reassigned
            // and this step cannot break out. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout rootConstrainLayout = (ConstraintLayout) rootView;

            id = R.id.sticker_list_frameLayout;
            FrameLayout stickerListFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickerListFrameLayout == null) {
                break missingId;
            }

            id = R.id.sticker_toggleButton;
            // The generic lookup is assigned to ToggleButton, so a view of another class with this
            // id fails with ClassCastException instead of taking the missing-view path.
            ToggleButton stickerToggleButton = ViewBindings.findChildViewById(rootView, id);
            if (stickerToggleButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_constraintLayout;
            ConstraintLayout toolbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarConstraintLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_title_textView;
            TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleTextView == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed; rootView and rootConstrainLayout
            // receive the same root object.
            return new CommunityActivityLiveStreamDetailBinding((ConstraintLayout) rootView,
                    backImageView, bottomBarConstrainLayout, contentRecyclerView,
                    liveStreamPlayerFrameLayout, messageEditText, onlineCountTextView, onlineCountView,
                    photoImageView, replySendImageView, rootConstrainLayout, stickerListFrameLayout,
                    stickerToggleButton, toolbar, toolbarConstraintLayout, toolbarTitleTextView);
        }
        // Converts the failed id to its resource name for the exception message; getResourceName
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
