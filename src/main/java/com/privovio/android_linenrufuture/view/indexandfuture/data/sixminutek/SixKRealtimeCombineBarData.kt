/*
 * Pairs power index bar data with strong-weak gap bar data for one record.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

data class SixKRealtimeCombineBarData(
    val powerIndexData: PowerIndexViewData,
    /**
     * 強弱K值差圖
     */
    val strongGapData: SixKStrongGapViewData,
)
