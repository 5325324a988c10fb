/*
 * Singleton LifecycleOwner that hands out coil's shared GlobalLifecycle.INSTANCE from every
 * getLifecycle() call, so all callers observe the same lifecycle object.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.request.GlobalLifecycle;

/**
 * LifecycleOwner that always reports coil's {@link GlobalLifecycle}.
 */
public final class GlobalLifecycleOwner implements LifecycleOwner {

    public static final GlobalLifecycleOwner INSTANCE = new GlobalLifecycleOwner();

    @Override
    public Lifecycle getLifecycle() {
        return GlobalLifecycle.INSTANCE;
    }
}
