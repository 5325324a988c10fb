/*
 * Bundles one sixty-minute K row for display, with the K data, the power-index DTO and the
 * highlight readout all built from one source record and index. The source type chooses the
 * constructor, which picks the Accurate or Accumulate variants of the K and highlight data, while
 * SixtyPowerIndexDTO takes either source unchanged.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruSixtyMinuteK
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixtyminutek.AccumulateSixtyHighlightShowData

data class LinEnRuSixtyMinuteKDTO(
    val kData: BaseSixtyKData,
    val powerIndexDTO: SixtyPowerIndexDTO,
    val highlight: BaseSixtyHighlightShowData
) {
    constructor(index: Int, data: LinEnruSixtyMinuteK) : this(
        kData = AccurateSixtyKData(index, data),
        powerIndexDTO = SixtyPowerIndexDTO(index, data),
        highlight = AccurateSixtyHighlightShowData(data)
    )

    constructor(index: Int, data: AccumulateFuturesCalculationTarget) : this(
        kData = AccumulateSixtyKData(index, data),
        powerIndexDTO = SixtyPowerIndexDTO(index, data),
        highlight = AccumulateSixtyHighlightShowData(data)
    )
}
