/*
 * Chooses which highlight data to show for a highlighted chart x, acting as a suspend function of
 * the data list and that x.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.AccumulateSixHighLightShowData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.BaseSixHighLightShowData

class HighLightShowDataSelector :
    suspend (List<BaseSixHighLightShowData>, Float) -> BaseSixHighLightShowData? {
    override suspend fun invoke(
        highLightShowData: List<BaseSixHighLightShowData>,
        highLightX: Float
    ): BaseSixHighLightShowData? {
        // With an empty list or a NaN x it falls back to the last item that is not
        // AccumulateSixHighLightShowData, so an empty list gives null. Otherwise x is truncated to
        // a list index, for example 3.7f picks item 3, and an index outside the list gives null.
        return if (highLightShowData.isEmpty() || highLightX.isNaN()) {
            //抓到最後一個筆 & 累計刪除
            highLightShowData.findLast { it !is AccumulateSixHighLightShowData }
        } else {
            return highLightShowData.getOrNull(highLightX.toInt())
        }
    }
}
