/*
 * A shared ElevationOverlay that tints a surface color only when elevation is above 0 dp and the
 * current MaterialTheme colors are dark; otherwise the input color comes back unchanged.
 */
package ui.theme;

import androidx.compose.material.Colors;
import androidx.compose.material.ElevationOverlay;
import androidx.compose.material.ElevationOverlayKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionTracer;
import androidx.compose.runtime.ReadOnlyComposable;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MaterialElevationOverlay implements ElevationOverlay {

    @NotNull
    public static final MaterialElevationOverlay INSTANCE = new MaterialElevationOverlay();

    @Override // androidx.compose.material.ElevationOverlay
    @Composable
    @ReadOnlyComposable
    public long apply_7g2Lkgo(long color, float elevation, @Nullable Composer composer, int i) {
        CompositionTracer compositionTracer = ComposerKt.a_5;
        Colors colors = MaterialTheme.INSTANCE.getColors(composer, 6);
        // Both conditions must hold: 0 dp elevation or a light palette skips the overlay, while 4
        // dp on a dark palette composites the foreground color computed for that elevation over
        // the original color.
        if (Dp.compareTo_0680j_4_2(elevation, Dp.constructor_impl(0)) > 0 && !colors.isLight()) {
            color = ColorKt.compositeOver__OWjLjI(ElevationOverlayKt._access$calculateForegroundColor_CLU3JFs(color, elevation, composer, (i & 112) | (i & 14)), color);
        }
        return color;
    }
}
