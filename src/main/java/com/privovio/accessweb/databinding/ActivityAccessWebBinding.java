/*
 * Binds the activity_access_web layout to typed fields for its root ConstraintLayout, fragment
 * container, title text, toolbar and two guidelines. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when all five are found. The first missing view stops the lookup and raises a
 * NullPointerException that names that view's resource.
 */
package com.privovio.accessweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.accessweb.R;

public final class ActivityAccessWebBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. The cast in bind requires it to be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout accessTokenActivityFragmentContainer;

    @NonNull
    public final TextView accessTokenCenterTitleTextView;

    @NonNull
    public final Toolbar accessTokenWebActivityToolbar;

    @NonNull
    public final Guideline accessWebTitleEndGuideline;

    @NonNull
    public final Guideline accessWebTitleStartGuideline;

    /**
     * Stores the given views without checking them, so bind is the path that guarantees each one
     * was found.
     */
    public ActivityAccessWebBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout accessTokenActivityFragmentContainer,
            @NonNull TextView accessTokenCenterTitleTextView,
            @NonNull Toolbar accessTokenWebActivityToolbar,
            @NonNull Guideline accessWebTitleEndGuideline,
            @NonNull Guideline accessWebTitleStartGuideline) {
        this.rootView = rootView;
        this.accessTokenActivityFragmentContainer = accessTokenActivityFragmentContainer;
        this.accessTokenCenterTitleTextView = accessTokenCenterTitleTextView;
        this.accessTokenWebActivityToolbar = accessTokenWebActivityToolbar;
        this.accessWebTitleEndGuideline = accessWebTitleEndGuideline;
        this.accessWebTitleStartGuideline = accessWebTitleStartGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccessWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout root's own layout attributes are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccessWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so inflate returns the layout's own root,
        // which bind needs; attaching is then done by addView only when asked.
        View root = inflater.inflate(R.layout.activity_access_web, parent, false);
        // parent must be non-null whenever attachToParent is true, or this call fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccessWebBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        missingId: {
            id = R.id.accessToken_activity_fragment_container;
            ConstraintLayout accessTokenActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            // A null result breaks out of the labeled block, which skips every later lookup and
            // the constructor.
            if (accessTokenActivityFragmentContainer == null) {
                break missingId;
            }

            id = R.id.accessToken_center_title_textView;
            TextView accessTokenCenterTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (accessTokenCenterTitleTextView == null) {
                break missingId;
            }

            id = R.id.accessToken_webActivity_toolbar;
            Toolbar accessTokenWebActivityToolbar = ViewBindings.findChildViewById(rootView, id);
            if (accessTokenWebActivityToolbar == null) {
                break missingId;
            }

            id = R.id.access_web_title_end_guideline;
            Guideline accessWebTitleEndGuideline = ViewBindings.findChildViewById(rootView, id);
            if (accessWebTitleEndGuideline == null) {
                break missingId;
            }

            id = R.id.access_web_title_start_guideline;
            Guideline accessWebTitleStartGuideline = ViewBindings.findChildViewById(rootView, id);
            if (accessWebTitleStartGuideline == null) {
                break missingId;
            }

            // This is reached only when all five lookups succeeded, and the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityAccessWebBinding((ConstraintLayout) rootView,
                    accessTokenActivityFragmentContainer, accessTokenCenterTitleTextView,
                    accessTokenWebActivityToolbar, accessWebTitleEndGuideline,
                    accessWebTitleStartGuideline);
        }
        // This is reached only by a break. For example, if the toolbar is absent, the message
        // names the toolbar's resource and no later view is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
