package com.privovio.android_linenrufuture.view.indexandfuture.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privovio.android_linenrufuture.R

/**
 * 大盤燈號: the market sign of TWA00, by the value the lights feed and the market-sign dtno give.
 */
enum class LinEnruMarketSignEnum(val value: Int, @DrawableRes val iconResourceId: Int, @StringRes val textResourceId: Int) {
    BULL(1, R.drawable.icon_sun_taiex_light_bull, R.string.taiex_go_bull),
    CORRECTION(0, R.drawable.icon_cloud_taiex_light_flat, R.string.taiex_go_correction),
    BEAR(-1, R.drawable.icon_lightning_taiex_light_bear, R.string.taiex_go_bear)
}
