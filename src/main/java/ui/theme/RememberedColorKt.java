/*
 * Boxes a packed Color into an object and wraps it in rememberUpdatedState, so the returned State
 * reads the latest color passed on each recomposition.
 */
package ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

public final class RememberedColorKt {
    public static State rememberColor(long color, Composer composer, int i) {
        State state = SnapshotStateKt.rememberUpdatedState(Color.box_impl(color), composer, i);
        // Closes the replaceable group opened by the caller.
        composer.endReplaceableGroup();
        return state;
    }
}
