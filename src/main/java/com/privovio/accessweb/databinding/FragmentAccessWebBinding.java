/*
 * Binds the fragment_access_web layout, whose root is a ConstraintLayout holding one required
 * WebView. inflate loads the layout unattached, adds it to the parent when asked, and passes the
 * root to bind. If the WebView is absent, bind fails with a NullPointerException naming its
 * resource.
 */
package com.privovio.accessweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.accessweb.R;

public final class FragmentAccessWebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the only child view bound, and bind never stores null here.
     */
    @NonNull
    public final WebView accessTokenWebView;

    public FragmentAccessWebBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView accessTokenWebView) {
        this.rootView = rootView;
        this.accessTokenWebView = accessTokenWebView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccessWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccessWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout root that bind expects. A
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_access_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccessWebBinding bind(@NonNull View rootView) {
        int id = R.id.accessToken_webView;
        WebView accessTokenWebView = ViewBindings.findChildViewById(rootView, id);
        if (accessTokenWebView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new FragmentAccessWebBinding((ConstraintLayout) rootView, accessTokenWebView);
    }
}
