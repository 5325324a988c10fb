/*
 * Holds one index-market record with an indicator flag, a time index and a time, each defaulting
 * to zero and tagged with the column it is read from. Records of this type sort by time, and other
 * record kinds fall back to the base class ordering.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.common_additionalinformation.Commodity
import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.Source
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 指數交易計算
 */
@Commodity("IndexCommodity")
@Information(typeName = LinEnruMarket.TYPE_NAME,
    version = 1)
@Source(kClasses = [LinEnruMarket::class])
data class LinEnruMarket(
    @ParseInfo(columnName = "陳大文_行情指標")
    val linenruIndexFlag : Int = 0,

    @TargetParam
    @ParseInfo(columnName = "時間索引")
    val index : Long = 0,

    @ParseInfo(columnName = "時間")
    val time : Long = 0
) : AdditionalInformation() {
    companion object {
        const val TYPE_NAME = "LinEnruMarket"
    }

    override fun compareTo(other: AdditionalInformation): Int {
        return when (other) {
            is LinEnruMarket -> {
                // Sorts on time, not on the index marked as target parameter, so two records with
                // equal times compare as 0 even when their indexes differ.
                time.compareTo(other.time)
            }
            else -> super.compareTo(other)
        }
    }
}
