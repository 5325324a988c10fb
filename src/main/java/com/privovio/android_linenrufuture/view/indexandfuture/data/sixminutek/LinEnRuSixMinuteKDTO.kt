/*
 * Packs one six-minute bar at a given x index into four chart parts: K data, strong gap, power
 * index and highlight. It also carries a first-bar-of-day flag. Either source type is turned into
 * these parts, and the same index is passed to every part.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget

data class LinEnRuSixMinuteKDTO(val kData : SixKDataBase, val strongGapDataDTO : StrongGapDataDTO,
                                val powerIndexDataDTO : SixPowerIndexDataDTO,val highlight : BaseSixHighLightShowData,val isDailyFirst  : Boolean){

    /**
     * Every part is built from the same LinEnRuSixMinuteK record, so all line values come from
     * that record.
     */
    constructor(index : Int, kData : LinEnRuSixMinuteK, isFirstKBar : Boolean) : this(
        AccurateSixKData(index, kData), StrongGapDataDTO(
            index, kData
        ), SixPowerIndexDataDTO(index, kData), SixHighLightShowData(
            index,kData
        ),isFirstKBar)

    /**
     * The caller supplies the six line values here. Only the K data and the highlight receive
     * them; the strong gap and power index parts are built from the target alone.
     */
    constructor(index : Int, kData : AccumulateFuturesCalculationTarget,bullHorn : Double,bearHand : Double,
                boxBullLine : Double,boxBearLine : Double,strongLine : Double,reverseLine : Double, isFirstKBar : Boolean) : this(
       AccumulateSixKData(index, kData,bullHorn,bearHand, boxBullLine,boxBearLine,strongLine,reverseLine),
        StrongGapDataDTO(index, kData),
        SixPowerIndexDataDTO(index, kData),
        AccumulateSixHighLightShowData(index, kData,bullHorn,bearHand,boxBullLine,boxBearLine, strongLine,reverseLine),isFirstKBar
    )

}
