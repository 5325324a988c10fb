/*
 * View binding for the forum web view screen, a ConstraintLayout root holding a toolbar with a
 * back button and a title, plus a WebView for content. Both inflate overloads funnel into bind(),
 * which looks up the five children in a fixed order. It stops at the first missing child and
 * throws a NullPointerException naming that child's resource. The fields are final and set once by
 * the constructor, so a binding always refers to the views from a single inflation.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

/**
 * Class yields an instance of community_activity_forum_web_view based on its root view.
 */
public final class CommunityActivityForumWebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final WebView contentWebView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout toolbarConstraintLayout;

    @NonNull
    public final TextView toolbarTitleTextView;

    public CommunityActivityForumWebViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backImageView, @NonNull WebView contentWebView,
            @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarConstraintLayout,
            @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.contentWebView = contentWebView;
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
    public static CommunityActivityForumWebViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent, so the root is inflated without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityActivityForumWebViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with parent only to get layout params, then attaches by hand; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.community_activity_forum_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityActivityForumWebViewBinding bind(
            @NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding that view's id, so
        // the message names exactly the first missing view.
        missingId: {
            // id is set before each lookup, not after, so a break always carries the id of the
            // lookup that failed.
            id = R.id.back_imageView;
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.content_webView;
            WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
            if (contentWebView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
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

            // Reached only after all five lookups succeed; the cast needs the layout's root to be
            // a ConstraintLayout.
            return new CommunityActivityForumWebViewBinding((ConstraintLayout) rootView, backImageView,
                    contentWebView, toolbar, toolbarConstraintLayout, toolbarTitleTextView);
        }
        // Turns the failing numeric id into its resource name so the crash message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
