/*
 * Mixes a Compose Color's hash into a running hash: (colorHash + prevHash) * prime.
 */
package ui.theme;

import androidx.compose.ui.graphics.Color;

public final class ColorHashKt {
    public static int combineColorHash(long color, int prevHash, int prime) {
        return (Color.hashCode_impl(color) + prevHash) * prime;
    }
}
