/*
 * Maps each indicator light state to a View visibility flag and a drawable resource id, both fixed
 * per constant when the constant is built. The two visible states use View.VISIBLE. NONE uses
 * View.GONE but still carries an icon id, so callers can apply both values without a null check.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek;

import android.view.View;

import com.privovio.android_linenrufuture.R;

/**
 * 燈號的狀態
 */
public enum LinEnruLightState {

    /**
     * 高於多方燈
     */
    HIGHER_THAN_BULL_LIGHT(View.VISIBLE, R.drawable.icon_higher_than_bull_line_button),
    /**
     * 低於空方線
     */
    LOWER_THAN_BEAR_LINE(View.VISIBLE, R.drawable.icon_lower_than_bear_line_button),
    /**
     * 不顯示
     */
    NONE(View.GONE, R.drawable.icon_empty_bull_bear_line_button);

    /**
     * 現在了要顯示或隱藏
     */
    private final int visible;

    /**
     * 現在狀態的icon
     */
    private final int iconResourceId;

    LinEnruLightState(int visible, int iconResourceId) {
        this.visible = visible;
        this.iconResourceId = iconResourceId;
    }

    public final int getIconResourceId() {
        return iconResourceId;
    }

    public final int getVisible() {
        return visible;
    }
}
