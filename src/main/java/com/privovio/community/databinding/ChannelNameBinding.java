/*
 * View binding for the channel_name layout, whose root is itself a TextView, so no child lookup is
 * needed and the binding only wraps that root.
 */
package com.privovio.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.community.R;

/**
 * Class yields an instance of channel_name based on its root view.
 */
public final class ChannelNameBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public ChannelNameBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelNameBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelNameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets it supply layout params; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.channel_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelNameBinding bind(
            @NonNull View rootView) {
        // The annotation does not block null at runtime, so this check throws a
        // NullPointerException with the message rootView before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView.
        return new ChannelNameBinding((TextView) rootView);
    }
}
