/*
 * A shared, immutable RippleTheme. Its ripple color and alpha both derive from the
 * LocalContentColor in the composition and from whether the MaterialTheme colors are light, with
 * the choice delegated to RippleTheme.Companion's default functions.
 */
package ui.theme;

import androidx.compose.material.ContentColorKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionTracer;
import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Immutable
public final class MaterialRippleTheme implements RippleTheme {

    @NotNull
    public static final MaterialRippleTheme INSTANCE = new MaterialRippleTheme();

    @Override // androidx.compose.material.ripple.RippleTheme
    @Composable
    public long defaultColor_WaAFU9c(@Nullable Composer composer, int i) {
        // Each method opens a replaceable group with its own fixed key and closes it after
        // computing the value; the start and end calls must stay paired, or the composer's group
        // structure becomes unbalanced.
        composer.startReplaceableGroup(550536719);
        CompositionTracer compositionTracer = ComposerKt.a_5;
        long color = RippleTheme.Companion.defaultRippleColor_5vOe2sY(composer.consume(ContentColorKt.getLocalContentColor()).unbox_impl(), MaterialTheme.INSTANCE.getColors(composer, 6).isLight());
        composer.endReplaceableGroup();
        return color;
    }

    @Override // androidx.compose.material.ripple.RippleTheme
    @Composable
    @NotNull
    public RippleAlpha rippleAlpha(@Nullable Composer composer, int i) {
        composer.startReplaceableGroup(-1419762518);
        CompositionTracer compositionTracer = ComposerKt.a_5;
        // Uses the same two inputs as defaultColor, so a change of content color or of palette
        // changes both color and alpha.
        RippleAlpha alpha = RippleTheme.Companion.defaultRippleAlpha_DxMtmZc(composer.consume(ContentColorKt.getLocalContentColor()).unbox_impl(), MaterialTheme.INSTANCE.getColors(composer, 6).isLight());
        composer.endReplaceableGroup();
        return alpha;
    }
}
