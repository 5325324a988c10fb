/*
 * Pushes one BaseSixHighLightShowData into a MainChartTopBarViw: the light state's icon resource
 * and three numeric levels, each passed through toNaNNumberFormat before reaching its setter.
 */
package com.privovio.android_linenrufuture.view.customerize

import com.privovio.android_linenrufuture.extension.toNaNNumberFormat
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.BaseSixHighLightShowData

class BullBearSignFactory(
    private val chartTopBar: MainChartTopBarViw,
) {

    private val context by lazy {
        chartTopBar.context
    }

    /**將多空訊號資料設定到圖表頂部列*/
    fun setBullBearSign(data: BaseSixHighLightShowData) {
        // The icon comes straight from the state's iconResourceId; only the three numeric levels
        // are formatted.
        chartTopBar.setIconImageView(data.linenruLightState.iconResourceId)
        chartTopBar.setReverseLine(data.reverseLine.toNaNNumberFormat())
        chartTopBar.setBullHorn(data.bullHorn.toNaNNumberFormat())
        chartTopBar.setBearHand(data.bearHand.toNaNNumberFormat())
    }

}
