/*
 * Holds a mutable list of entries, an optional RecomposeScope and a lock object as public fields,
 * with no behavior of its own.
 */
package ui.theme;

import androidx.compose.runtime.RecomposeScope;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScopedCache<T> {

    @NotNull
    public List<LiveStreamDetailViewModelDefinition<T>> entries = new ArrayList<>();

    @Nullable
    public RecomposeScope scope;

    @Nullable
    public Object lock = new Object();
}
