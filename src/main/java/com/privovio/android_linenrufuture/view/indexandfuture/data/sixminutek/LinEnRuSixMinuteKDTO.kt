package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget

/**
 * Both constructors pass isDailyFirst through unchanged; it is never derived from the index or the
 * row data.
 */
data class LinEnRuSixMinuteKDTO(val kData : SixKDataBase, val strongGapDataDTO : StrongGapDataDTO,
                                val powerIndexDataDTO : SixPowerIndexDataDTO,val highlight : BaseSixHighLightShowData,val isDailyFirst  : Boolean){

    /**
     * All four parts are built from the same index and row, so the candle, gap, power and
     * highlight entries always line up at one x position.
     */
    constructor(index : Int, data : LinEnRuSixMinuteK,isDailyFirst : Boolean) : this(
        AccurateSixKData(index, data), StrongGapDataDTO(
            index, data
        ), SixPowerIndexDataDTO(index, data), SixHighLightShowData(
            index,data
        ),isDailyFirst)

    /**
     * The extra indicator values go to both the K data and the highlight, so the two always match.
     * Strong gap and power index are built only from index and data.
     */
    constructor(index : Int, data : AccumulateFuturesCalculationTarget,sixMinuteKIndex : Double,dailyIndex : Double,
                bullHorn : Double,bearHand : Double,bullDevelopIndex : Double,bearDevelopIndex : Double, isDailyFirst : Boolean) : this(
       AccumulateSixKData(index, data,sixMinuteKIndex,dailyIndex, bullHorn,bearHand,bullDevelopIndex,bearDevelopIndex),
        StrongGapDataDTO(index, data),
        SixPowerIndexDataDTO(index, data),
        AccumulateSixHighLightShowData(index, data,sixMinuteKIndex,dailyIndex,bullHorn,bearHand, bullDevelopIndex,bearDevelopIndex),isDailyFirst
    )

}
