package io.privobex.android.sdk.base.internal;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A lifecycle whose state its holder sets, so that LiveData observers live exactly as long as
 * the holder wants.
 */
public class LifecycleOwnerImpl implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public LifecycleOwnerImpl(Lifecycle.State state) {
        markState(state);
    }

    public void markState(Lifecycle.State state) {
        registry.setCurrentState(state);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
