/*
 * Singleton with two API 31 lookups of the decal tile mode: one as Compose's TileMode integer, the
 * other as the platform Shader.TileMode.DECAL.
 */
package app.math;

import android.graphics.Shader;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;
import androidx.compose.ui.graphics.TileMode;

import org.jetbrains.annotations.NotNull;

/**
 * Decal tile mode lookups, available from API 31.
 */
@RequiresApi(31)
public final class DecalTileModes {
    @NotNull
    public static final DecalTileModes INSTANCE = new DecalTileModes();

    @DoNotInline
    public final int getDecalMode() {
        return TileMode.Companion.getDecal_3opZhB0();
    }

    @DoNotInline
    @NotNull
    public final Shader.TileMode getDecalTileMode() {
        return Shader.TileMode.DECAL;
    }
}
