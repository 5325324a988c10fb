/*
 * Binds the activity_crm_content layout, whose only required child is a ProgressBar. inflate
 * inflates the layout and passes its root to bind, which finds the progress bar by ID and builds
 * the binding, or throws a NullPointerException naming the ID when it is absent.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

/**
 * View binding for R.layout.activity_crm_content
 */
public final class ActivityCrmContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    @NonNull
    public final ProgressBar progressBar;

    public ActivityCrmContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootConstraintLayout = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootConstraintLayout;
    }

    @NonNull
    public static ActivityCrmContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCrmContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view by hand, so bind gets the layout root. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_crm_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCrmContentBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup the break skips the return, and id still holds R.id.progressBar for
        // the error message.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a different root type in the layout throws
            // a ClassCastException here.
            return new ActivityCrmContentBinding((ConstraintLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
