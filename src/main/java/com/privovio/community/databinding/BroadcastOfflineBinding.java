/*
 * View binding for the broadcast_offline layout, whose root is a FrameLayout holding one TextView
 * with the platform id android.R.id.text1. Both inflate overloads end in bind(), which looks the
 * TextView up and throws a NullPointerException naming the id when the TextView is absent.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.R;

/**
 * Class yields an instance of broadcast_offline based on its root view.
 */
public final class BroadcastOfflineBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView text1;

    public BroadcastOfflineBinding(@NonNull FrameLayout rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BroadcastOfflineBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BroadcastOfflineBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params for the root,
        // which is then added by hand; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.broadcast_offline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BroadcastOfflineBinding bind(
            @NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup records the id and breaks out to the throw below, while
        // success returns from inside.
        missingId: {
            TextView text1 = ViewBindings.findChildViewById(rootView, android.R.id.text1);
            if (text1 == null) {
                id = android.R.id.text1;
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout; any other root throws
            // ClassCastException.
            return new BroadcastOfflineBinding((FrameLayout) rootView, text1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
