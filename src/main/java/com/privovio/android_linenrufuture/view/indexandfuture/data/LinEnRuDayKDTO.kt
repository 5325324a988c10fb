/*
 * Bundles one day-K row for display, with the candle data, the power-index data and the highlight
 * readout all built from the same source record and index. The source type chooses the
 * constructor, which picks the Accurate or Accumulate variants of the K and highlight data, while
 * DayKPowerIndexDataDTO receives either source directly.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuDayK
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek.DayKPowerIndexDataDTO

data class LinEnRuDayKDTO(
    val kData: BaseDayKData,
    val dayKPowerIndexDataDTO: DayKPowerIndexDataDTO,
    val highlightShowData: BaseDayHighlightShowData
) {
    constructor(index: Int, data: LinEnRuDayK) : this(
        kData = AccurateDayKData(index, data),
        dayKPowerIndexDataDTO = DayKPowerIndexDataDTO(index, data),
        highlightShowData = AccurateDayHighlightShowData(data)
    )

    constructor(index: Int, data: AccumulateFuturesCalculationTarget) : this(
        kData = AccumulateDayKData(index, data),
        dayKPowerIndexDataDTO = DayKPowerIndexDataDTO(index, data),
        highlightShowData = AccumulateDayHighlightShowData(data)
    )
}
